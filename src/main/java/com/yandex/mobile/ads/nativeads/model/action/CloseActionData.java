/*
 * An action carrying nothing but its type string.
 */
package com.yandex.mobile.ads.nativeads.model.action;

/**
 * Closes the ad.
 */
public final class CloseActionData extends ActionData {

    public CloseActionData(final String type) {
        super(type);
    }
}

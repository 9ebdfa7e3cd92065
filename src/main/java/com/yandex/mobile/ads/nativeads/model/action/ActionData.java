package com.yandex.mobile.ads.nativeads.model.action;

/**
 * One of an ad's actions, named by its type.
 */
public abstract class ActionData {

    private final String type;

    protected ActionData(final String type) {
        // The type names the action; subclasses pass it through unchanged.
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}

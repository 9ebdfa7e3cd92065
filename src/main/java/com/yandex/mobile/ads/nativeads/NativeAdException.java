package com.yandex.mobile.ads.nativeads;

/**
 * A native ad's JSON that lacks or misstates what the ad needs.
 */
public final class NativeAdException extends Exception {

    /**
     * The message is the only detail kept; no cause is attached.
     */
    public NativeAdException(final String message) {
        super(message);
    }
}

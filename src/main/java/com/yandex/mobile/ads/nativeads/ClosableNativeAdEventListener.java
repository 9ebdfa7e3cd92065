package com.yandex.mobile.ads.nativeads;

/**
 * A listener that can close the native ad.
 */
public interface ClosableNativeAdEventListener extends NativeAdEventListener {

    /**
     * Asks for the native ad to be closed.
     */
    void closeNativeAd();
}

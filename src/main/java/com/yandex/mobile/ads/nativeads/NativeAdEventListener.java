package com.yandex.mobile.ads.nativeads;

/**
 * Listens to a native ad's events; given by the app.
 */
public interface NativeAdEventListener {
}

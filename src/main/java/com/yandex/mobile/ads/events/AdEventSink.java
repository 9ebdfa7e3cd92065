package com.yandex.mobile.ads.events;

/**
 * An event handed to an {@link com.yandex.mobile.ads.AdEventDispatcher}.
 */
public interface AdEventSink {
}

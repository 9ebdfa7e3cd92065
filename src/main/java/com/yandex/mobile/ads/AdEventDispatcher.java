package com.yandex.mobile.ads;

import com.yandex.mobile.ads.events.AdEventSink;

/**
 * Receives the event sinks of an ad; implemented by the caller.
 */
public interface AdEventDispatcher {

    /**
     * Called with the sink of an ad's events.
     */
    void dispatchEvent(AdEventSink eventSink);
}

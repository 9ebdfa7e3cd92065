/*
 * Wraps the adapter configs in a ConfigAdEventSink once, at construction, and passes that same
 * sink to the dispatcher each time notifyEvent runs.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.AdEventDispatcher;
import com.yandex.mobile.ads.data.ParcelableItems;
import com.yandex.mobile.ads.events.AdEventSink;
import com.yandex.mobile.ads.events.ConfigAdEventSink;

import java.lang.ref.WeakReference;

/**
 * Hands a config-based event sink to the dispatcher, if the dispatcher is still alive.
 */
public final class AdEventNotifier {

    /**
     * Weak, so once the dispatcher has been collected notifyEvent does nothing, and this reference
     * does not keep it alive.
     */
    private final WeakReference<AdEventDispatcher> dispatcherRef;
    private final AdEventSink eventSink;

    public AdEventNotifier(AdEventDispatcher dispatcher, ParcelableItems adapterConfigs) {
        this.dispatcherRef = new WeakReference<>(dispatcher);
        this.eventSink = new ConfigAdEventSink(adapterConfigs);
    }

    /**
     * Within this document, AdapterLoadingManager calls this once its selector has no adapter
     * left.
     */
    final void notifyEvent() {
        AdEventDispatcher dispatcher = dispatcherRef.get();
        if (dispatcher != null) {
            dispatcher.dispatchEvent(eventSink);
        }
    }
}

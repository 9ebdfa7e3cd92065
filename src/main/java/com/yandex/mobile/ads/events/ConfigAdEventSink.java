package com.yandex.mobile.ads.events;

import com.yandex.mobile.ads.data.ParcelableItems;

/**
 * The event of an ad whose mediation adapters are all used up, with their configs.
 */
public final class ConfigAdEventSink implements AdEventSink {

    /**
     * Kept as given; the getter returns this same instance, not a copy.
     */
    private final ParcelableItems adapterConfigs;

    public ConfigAdEventSink(final ParcelableItems adapterConfigs) {
        this.adapterConfigs = adapterConfigs;
    }

    public final ParcelableItems getAdapterConfigs() {
        return adapterConfigs;
    }
}

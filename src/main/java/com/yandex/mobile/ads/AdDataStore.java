package com.yandex.mobile.ads;

import com.yandex.mobile.ads.data.ParcelableItems;

/**
 * A loaded ad: its data, its size, and the mediation configs that came with it (null without
 * mediation).
 */
public final class AdDataStore<T> {

    private final T data;
    private final AdSize adSize;
    /**
     * Null when the ad came without mediation, so callers must check it.
     */
    private final ParcelableItems parcelableItems;

    public AdDataStore(final T data, final AdSize adSize, final ParcelableItems parcelableItems) {
        this.data = data;
        this.adSize = adSize;
        this.parcelableItems = parcelableItems;
    }

    public final T getData() {
        return data;
    }

    public final AdSize getAdSize() {
        return adSize;
    }

    public final ParcelableItems getParcelableItems() {
        return parcelableItems;
    }
}

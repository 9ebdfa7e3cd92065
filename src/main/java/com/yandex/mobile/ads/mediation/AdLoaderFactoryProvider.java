package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.data.ParcelableItems;

public final class AdLoaderFactoryProvider {

    /**
     * Items from the store select the configured factory; without them the legacy factory is used.
     * Passing a null store throws before either is built.
     */
    public static AdLoaderFactory create(final AdDataStore<String> adLoader) {
        AdLoaderFactory adLoaderFactory = null;
        final ParcelableItems parcelableItems = adLoader.getParcelableItems();
        if (parcelableItems != null) {
            adLoaderFactory = new ConfiguredAdLoaderFactory(parcelableItems);
        } else {
            adLoaderFactory = new LegacyAdLoaderFactory(adLoader);
        }
        return adLoaderFactory;
    }
}

/*
 * Picks an AdLoaderFactory based on the ad data's parcelable items.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.data.ParcelableItems;

public final class AdLoaderFactoryProvider {

    public static AdLoaderFactory create(final AdDataStore<String> adData) {
        final ParcelableItems parcelableItems = adData.getParcelableItems();
        // Only null items select the legacy factory, which gets the whole AdDataStore instead of
        // the items.
        if (parcelableItems != null) {
            return new ConfiguredAdLoaderFactory(parcelableItems);
        } else {
            return new LegacyAdLoaderFactory(adData);
        }
    }
}

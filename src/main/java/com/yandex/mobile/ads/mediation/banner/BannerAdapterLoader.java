package com.yandex.mobile.ads.mediation.banner;

import com.yandex.mobile.ads.BannerAd;
import com.yandex.mobile.ads.data.ParcelableItems;

/**
 * Loads a banner ad through the mediation adapters of its configs.
 */
public final class BannerAdapterLoader implements BannerMediationAdapter {

    private final BannerAd bannerAd;
    private final ParcelableItems adapterConfigs;

    public BannerAdapterLoader(BannerAd bannerAd, ParcelableItems adapterConfigs) {
        this.bannerAd = bannerAd;
        // The configs are kept as given, and nothing is read from them at construction.
        this.adapterConfigs = adapterConfigs;
    }
}

package com.yandex.mobile.ads.mediation.banner;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.BannerAd;

/**
 * Loads a banner ad from a loaded ad without mediation configs.
 */
public final class LegacyBannerAdapterLoader implements BannerMediationAdapter {

    private final BannerAd bannerAd;
    private final AdDataStore<String> adData;

    public LegacyBannerAdapterLoader(BannerAd bannerAd, AdDataStore<String> adData) {
        this.bannerAd = bannerAd;
        // Holds the loaded ad's data; constructing the loader reads nothing and starts nothing.
        this.adData = adData;
    }
}

/*
 * Builds banner and interstitial loaders from the raw AdDataStore; AdLoaderFactoryProvider uses it
 * when the data has no parcelable items.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.BannerAd;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.mediation.banner.LegacyBannerAdapterLoader;
import com.yandex.mobile.ads.mediation.banner.BannerMediationAdapter;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialMediationAdapter;
import com.yandex.mobile.ads.mediation.interstitial.LegacyInterstitialAdapterLoader;

/**
 * Factory that creates adapters via legacy logic.
 */
final class LegacyAdLoaderFactory implements AdLoaderFactory {

    /**
     * Passed unchanged to every loader this factory creates.
     */
    private final AdDataStore<String> adData;

    LegacyAdLoaderFactory(AdDataStore<String> adData) {
        this.adData = adData;
    }

    @Override
    public final BannerMediationAdapter createBannerLoader(BannerAd bannerAd) {
        // Mirrors ConfiguredAdLoaderFactory, except that the legacy loaders take the AdDataStore
        // rather than a config list.
        return new LegacyBannerAdapterLoader(bannerAd, this.adData);
    }

    @Override
    public final InterstitialMediationAdapter createInterstitialLoader(
            InterstitialAd interstitialAd) {
        return new LegacyInterstitialAdapterLoader(interstitialAd, this.adData);
    }
}

/*
 * Builds banner and interstitial adapter loaders that all share the one ParcelableItems config
 * list given at construction.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.BannerAd;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.data.ParcelableItems;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.banner.BannerMediationAdapter;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialAdapterLoader;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialMediationAdapter;

/**
 * Factory that creates adapters based on their configuration.
 */
final class ConfiguredAdLoaderFactory implements AdLoaderFactory {

    /**
     * Not copied; every loader this factory creates receives this same instance.
     */
    private final ParcelableItems adapterConfigs;

    ConfiguredAdLoaderFactory(ParcelableItems adapterConfigs) {
        this.adapterConfigs = adapterConfigs;
    }

    @Override
    public final BannerMediationAdapter createBannerLoader(BannerAd bannerAd) {
        // AdLoaderFactoryProvider builds this factory only with non-null configs, so loaders
        // created through that path never get a null list.
        return new BannerAdapterLoader(bannerAd, this.adapterConfigs);
    }

    @Override
    public final InterstitialMediationAdapter createInterstitialLoader(
            InterstitialAd interstitialAd) {
        return new InterstitialAdapterLoader(interstitialAd, this.adapterConfigs);
    }
}

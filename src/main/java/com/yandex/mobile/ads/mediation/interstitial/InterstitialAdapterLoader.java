/*
 * Pairs an interstitial ad with the mediation adapter configs it is loaded through, as one of the
 * interstitial mediation loader kinds.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.data.ParcelableItems;

/**
 * Loads an interstitial ad through the mediation adapters of its configs.
 */
public final class InterstitialAdapterLoader implements InterstitialMediationAdapter {

    private final InterstitialAd interstitialAd;
    /**
     * The configs of the adapters to try for this ad, kept as passed in.
     */
    private final ParcelableItems adapterConfigs;

    public InterstitialAdapterLoader(InterstitialAd interstitialAd,
                                     ParcelableItems adapterConfigs) {
        this.interstitialAd = interstitialAd;
        this.adapterConfigs = adapterConfigs;
    }
}

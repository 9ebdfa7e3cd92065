/*
 * Pairs an interstitial ad with a String-typed ad data store, as the interstitial mediation loader
 * kind that works without adapter configs.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.InterstitialAd;

/**
 * Loads an interstitial ad from a loaded ad without mediation configs.
 */
public final class LegacyInterstitialAdapterLoader implements InterstitialMediationAdapter {

    private final InterstitialAd interstitialAd;
    /**
     * The loaded ad's data, held in a store typed by String.
     */
    private final AdDataStore<String> adData;

    public LegacyInterstitialAdapterLoader(InterstitialAd interstitialAd,
                                           AdDataStore<String> adData) {
        this.interstitialAd = interstitialAd;
        this.adData = adData;
    }
}

/*
 * Creates the mediation adapter for a banner or an interstitial ad; AdLoaderFactoryProvider picks
 * which implementation is used.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.BannerAd;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.mediation.banner.BannerMediationAdapter;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialMediationAdapter;

public interface AdLoaderFactory {

    BannerMediationAdapter createBannerLoader(BannerAd bannerAd);

    InterstitialMediationAdapter createInterstitialLoader(InterstitialAd interstitialAd);
}

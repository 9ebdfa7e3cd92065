package com.yandex.mobile.ads.mediation.interstitial;

/**
 * The mediation loader of an interstitial ad.
 */
public interface InterstitialMediationAdapter {
}

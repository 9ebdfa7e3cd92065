/*
 * An AdBlock for interstitial units that adds no state or behavior of its own.
 */
package com.yandex.mobile.ads;

/**
 * An interstitial ad unit.
 */
public final class InterstitialAd extends AdBlock {

    public InterstitialAd(final String blockId, final AdRequest adRequest) {
        super(blockId, adRequest);
    }
}

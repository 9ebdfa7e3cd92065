package com.yandex.mobile.ads;

/**
 * A banner ad unit.
 */
public final class BannerAd extends AdBlock {

    public BannerAd(final String blockId, final AdRequest adRequest) {
        // A banner differs from other ad blocks only in its type.
        super(blockId, adRequest);
    }
}

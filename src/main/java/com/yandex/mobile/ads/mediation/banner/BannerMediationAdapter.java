package com.yandex.mobile.ads.mediation.banner;

/**
 * The mediation loader of a banner ad.
 */
public interface BannerMediationAdapter {
}

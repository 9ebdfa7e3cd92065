/*
 * Checks that AdLoaderFactoryProvider chooses its factory from the ad data. When adapter items are
 * present, the banner and interstitial loaders are the configured kinds. When the items are null,
 * they are the legacy kinds.
 */
package com.yandex.mobile.ads.mediation;

import static org.junit.Assert.assertEquals;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.BannerAd;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.banner.LegacyBannerAdapterLoader;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialAdapterLoader;
import com.yandex.mobile.ads.mediation.interstitial.LegacyInterstitialAdapterLoader;

import org.junit.Test;

public class AdLoaderFactoryProviderTest {

    /**
     * Compares exact runtime classes, so a subclass of the expected loader would fail.
     */
    private static void assertMakes(AdLoaderFactory factory,
                                    Class<?> banner, Class<?> interstitial) {
        assertEquals(banner, factory.createBannerLoader(new BannerAd("R-1", null)).getClass());
        assertEquals(interstitial,
                factory.createInterstitialLoader(new InterstitialAd("R-2", null)).getClass());
    }

    @Test
    public void configuredFactoryWithItemsLegacyWithout() {
        // Adapters.items() with no configs gives an empty but non-null item list, and that is
        // enough to choose the configured loaders.
        assertMakes(AdLoaderFactoryProvider.create(new AdDataStore<>("ad", null, Adapters.items())),
                BannerAdapterLoader.class, InterstitialAdapterLoader.class);
        assertMakes(AdLoaderFactoryProvider.create(new AdDataStore<>("ad", null, null)),
                LegacyBannerAdapterLoader.class, LegacyInterstitialAdapterLoader.class);
    }
}

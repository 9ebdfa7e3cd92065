/*
 * Checks that AdapterCandidateLoader walks its configs in order and instantiates each one by class
 * name. It skips and logs configs it cannot create or that do not implement the requested adapter
 * interface. Each call hands out one adapter, and once the list is used up a call returns null.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.mediation.Adapters.assertEvents;
import static com.yandex.mobile.ads.mediation.Adapters.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.yandex.mobile.ads.BannerAd;
import com.yandex.mobile.ads.mediation.banner.BannerMediationAdapter;
import com.yandex.mobile.ads.mediation.events.MediationEventReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterCandidateLoaderTest {

    @Test
    public void createsByClassNameInOrderAndReportsTheOthers() {
        Context context = RuntimeEnvironment.getApplication();
        BannerAd ad = new BannerAd("R-1", null);
        // Four configs in this order: a class that does not exist, one that exists but is not a
        // banner adapter, then two real adapters.
        AdapterCandidateLoader<BannerMediationAdapter> loader = new AdapterCandidateLoader<>(
                Adapters.items(config("no.Adapter", "0"), config("java.lang.Object", "1"),
                        config(Adapters.BROKEN, "2"), config(Adapters.PLAIN, "3")),
                new DefaultRequestParametersProvider(ad), new MediationEventReporter(ad));

        // The first call passes over configs 0 and 1, reporting each, and stops at Broken, which
        // is a valid adapter here since only a loader makes it throw.
        assertEquals(Adapters.Broken.class,
                loader.createAdapter(context, BannerMediationAdapter.class).getAdapter()
                        .getClass());
        // Only the two skipped configs are logged, with the block id, class and parameters;
        // creating an adapter adds no event.
        assertEvents("adapter_invalid block_id=R-1 adapter=no.Adapter adapter_parameters={id=0}"
                        + " reason=could_not_create_adapter",
                "adapter_invalid reason=does_not_conform_to_protocol adapter=java.lang.Object");
        assertEquals(Adapters.Plain.class,
                loader.createAdapter(context, BannerMediationAdapter.class).getAdapter()
                        .getClass());
        // All four configs are used up now, so the next call gives null.
        assertNull(loader.createAdapter(context, BannerMediationAdapter.class));
    }
}

/*
 * Drives AdapterLoadingManager through a fallback chain of banner adapters using a recording
 * AdapterLoader. The first test checks which adapters are loaded, destroyed and reported, and that
 * a config event sink is dispatched only after the last adapter fails. The second test checks that
 * clicks and impressions request the URLs from the loaded adapter's config through a loopback
 * server. The selector, candidate loader and notifier are built from the same item list and
 * reporter as the manager, so every logged event refers to those configs.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.mediation.Adapters.BROKEN;
import static com.yandex.mobile.ads.mediation.Adapters.PLAIN;
import static com.yandex.mobile.ads.mediation.Adapters.assertEvents;
import static com.yandex.mobile.ads.mediation.Adapters.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.yandex.mobile.ads.AdEventDispatcher;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.BannerAd;
import com.yandex.mobile.ads.data.ParcelableItems;
import com.yandex.mobile.ads.events.AdEventSink;
import com.yandex.mobile.ads.events.ConfigAdEventSink;
import com.yandex.mobile.ads.mediation.banner.BannerMediationAdapter;
import com.yandex.mobile.ads.mediation.events.MediationEventReporter;

import loopback.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdapterLoadingManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Collects whatever the notifier dispatches; the first test expects it to stay empty until no
     * adapter is left.
     */
    private final List<AdEventSink> sinks = new ArrayList<>();
    /** Held here, as the notifier holds it only weakly. */
    private final AdEventDispatcher dispatcher = sinks::add;

    /**
     * Builds a manager whose loader records each load with the config's id and the listener, and
     * each destroy.
     */
    private AdapterLoadingManager<BannerMediationAdapter, String> manager(ParcelableItems items) {
        BannerAd ad = new BannerAd("R-1", null);
        MediationEventReporter reporter = new MediationEventReporter(ad);
        return new AdapterLoadingManager<>(new AdapterLoader<BannerMediationAdapter, String>() {
            @Override
            public void load(Context context, BannerMediationAdapter adapter, String listener,
                             Map<String, Object> request, Map<String, String> parameters) {
                // Throwing here stands in for an adapter that fails during load; the manager must
                // log it as invalid and go on to the next config.
                if (adapter instanceof Adapters.Broken) {
                    throw new IllegalStateException();
                }
                calls.add("load " + parameters.get("id") + " " + listener);
            }

            @Override
            public void destroy(BannerMediationAdapter adapter) {
                calls.add("destroy");
            }
        }, reporter, new AdapterSelector<>(new AdapterCandidateLoader<>(items,
                new DefaultRequestParametersProvider(ad), reporter), BannerMediationAdapter.class),
                new AdEventNotifier(dispatcher, items));
    }

    @Test
    public void loadsReportsAndMovesOnUntilNoAdapterIsLeft() {
        ParcelableItems items = Adapters.items(
                config(BROKEN, "0"), config(PLAIN, "1"), config(PLAIN, "2"));
        AdapterLoadingManager<BannerMediationAdapter, String> manager = manager(items);

        // Trace: config 0 is Broken and throws, so config 1 is loaded; error 2 destroys it and
        // loads config 2; reportSuccess only logs success for config 2.
        manager.loadAdapter(context, "listener");
        manager.handleLoadError(context, new AdRequestError(2), "listener");
        manager.reportSuccess(context);
        assertEquals(List.of("load 1 listener", "destroy", "load 2 listener"), calls);
        // The chain still had a config for each failure, so nothing has been dispatched yet.
        assertEquals(0, sinks.size());

        // A second error with no configs left ends the chain, and the dispatcher then gets a
        // ConfigAdEventSink holding the very same item list.
        manager.handleLoadError(context, new AdRequestError(3), "listener");
        assertSame(items, ((ConfigAdEventSink) sinks.get(0)).getAdapterConfigs());
        // Events are matched in order: each adapter_request is followed by the outcome for the
        // same id, and the Broken adapter is logged as invalid with its exception class.
        assertEvents("adapter_request {id=0}",
                "adapter_invalid {id=0} exception_in_adapter=java.lang.IllegalStateException",
                "adapter_request {id=1}", "adapter_response {id=1} status=error error_code=2",
                "adapter_request {id=2}", "adapter_response {id=2} status=success",
                "adapter_response {id=2} status=error error_code=3");
    }

    @Test
    public void clickAndImpressionSendTheirUrls() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            // The click response allows caching for 600 s, yet both clicks must still reach the
            // server.
            server.serve("/click", "").serve("/view", "")
                    .header("/click", "Cache-Control", "max-age=600");
            AdapterLoadingManager<BannerMediationAdapter, String> manager = manager(Adapters.items(
                    config(PLAIN, "1", server.url("/click"), server.url("/view"))));
            manager.loadAdapter(context, "listener");
            manager.onClick(context);
            manager.onClick(context);
            manager.onImpression(context);
            // Tracking requests go out asynchronously, so this waits up to 10 s (200 rounds of 50
            // ms) for three requests to arrive.
            for (int i = 0; i < 200 && server.received().size() < 3; i++) {
                Thread.sleep(50);
            }
            // Sorted because the order in which requests arrive from other threads is not fixed.
            assertEquals(List.of("GET /click", "GET /click", "GET /view"), server.received().stream()
                    .map(r -> r.method + " " + r.path).sorted().toList());
            // The impression yields both a start and a success event for config 1.
            assertEvents("adapter_request", "click {id=1}", "click {id=1}",
                    "impression_tracking_start {id=1}", "impression_tracking_success {id=1}");
        }
    }
}

package com.yandex.mobile.ads.mediation;

import android.content.Context;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.BannerAd;
import com.yandex.mobile.ads.data.ItemConfig;
import com.yandex.mobile.ads.data.ParcelableItems;
import com.yandex.mobile.ads.mediation.events.MediationEventReporter;

import loopback.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a banner's mediation over two adapters: the first fails to load, the second loads and is
 * clicked and shown, its tracking URLs going to a loopback host. Prints the reported events and
 * the tracking requests.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationRun {

    /** An adapter, made by its class name. */
    public static class Adapter {
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        try (LoopbackServer host = new LoopbackServer()) {
            host.serve("/click", "ok").serve("/impression", "ok");
            ItemConfig first = new ItemConfig.ItemConfigBuilder(Adapter.class.getName(),
                    Map.of("network", "first")).build();
            ItemConfig second = new ItemConfig.ItemConfigBuilder(Adapter.class.getName(),
                    Map.of("network", "second")).withFirstList(List.of(host.url("/click")))
                    .withSecondList(List.of(host.url("/impression"))).build();
            ParcelableItems items = new ParcelableItems(List.of(first, second), new HashMap<>());

            BannerAd ad = new BannerAd("R-M-1", null);
            MediationEventReporter reporter = new MediationEventReporter(ad);
            AdapterLoadingManager<Adapter, String> manager = new AdapterLoadingManager<>(
                    new AdapterLoader<Adapter, String>() {
                        @Override
                        public void load(Context context, Adapter adapter, String listener,
                                         Map<String, Object> request, Map<String, String> params) {
                            System.out.println("load " + params + " for " + listener);
                        }

                        @Override
                        public void destroy(Adapter adapter) {
                            System.out.println("destroy");
                        }
                    }, reporter,
                    new AdapterSelector<>(new AdapterCandidateLoader<>(items,
                            new DefaultRequestParametersProvider(ad), reporter), Adapter.class),
                    new AdEventNotifier(sink -> System.out.println("no adapter left"), items));

            manager.loadAdapter(context, "banner");
            manager.handleLoadError(context, new AdRequestError(3), "banner");
            manager.reportSuccess(context);
            manager.onClick(context);
            manager.onImpression(context);
            for (int i = 0; i < 100 && host.received().size() < 2; i++) {
                Thread.sleep(50);
            }
            host.received().forEach(r -> System.out.println("tracked: " + r.method + " " + r.path));
        }
    }
}

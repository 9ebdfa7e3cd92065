package com.yandex.mobile.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yandex.mobile.ads.data.ItemConfig;
import com.yandex.mobile.ads.data.ParcelableItems;
import com.yandex.mobile.ads.mediation.banner.BannerMediationAdapter;

import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Adapters made by class name, and what the tests share. */
public class Adapters {

    /**
     * Public, static and with the default constructor, so it can be created by class name.
     */
    public static class Plain implements BannerMediationAdapter {
    }

    /** Its loader throws. */
    public static class Broken extends Plain {
    }

    /**
     * getName gives the binary name with $ for nested classes, the form reflection needs.
     */
    static final String PLAIN = Plain.class.getName();
    static final String BROKEN = Broken.class.getName();

    /** A config with parameter id, and a click and an impression URL if given. */
    static ItemConfig config(String className, String id, String... urls) {
        ItemConfig.ItemConfigBuilder builder =
                new ItemConfig.ItemConfigBuilder(className, Map.of("id", id));
        // When URLs are given there must be at least two: the first for clicks, the second for
        // impressions.
        return urls.length == 0 ? builder.build()
                : builder.withClickUrls(List.of(urls[0])).withImpressionUrls(List.of(urls[1])).build();
    }

    static ParcelableItems items(ItemConfig... configs) {
        // List.of rejects null configs.
        return new ParcelableItems(List.of(configs), new HashMap<>());
    }

    /** Each expected event is words that the logged event contains, its type first. */
    static void assertEvents(String... expected) {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MobileAds");
        // The number of events must match exactly; the logged list is printed on failure.
        assertEquals(events.toString(), expected.length, events.size());
        for (int i = 0; i < expected.length; i++) {
            String event = events.get(i).msg;
            // Words are matched as substrings in any order, so a word may also match part of a
            // longer one.
            for (String word : expected[i].split(" ")) {
                assertTrue(event + " lacks " + word, event.contains(word));
            }
        }
    }
}

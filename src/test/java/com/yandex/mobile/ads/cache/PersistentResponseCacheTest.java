/*
 * Checks a response cache that fetches over HTTP and keeps its result in persistent storage. It
 * returns null for an address the loopback server does not serve. It stores a served response
 * together with an expiry time. It judges expiry by the timestamp held in that storage. The test
 * reads the storage singleton directly to confirm what the cache wrote, then overwrites it with a
 * past timestamp so expiry can be tested without waiting.
 */
package com.yandex.mobile.ads.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yandex.mobile.ads.data.TimedValue;
import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.storage.AdResponseStorage;

import loopback.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistentResponseCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsSavesAndExpiresAtTheStoredTimestamp() throws Exception {
        try (LoopbackServer host = new LoopbackServer()) {
            // The non-ASCII é checks that the text comes back unchanged after the fetch and the
            // storage round trip.
            host.serve("/ad", "{\"ad\":\"Café\"}").header("/ad", "Cache-Control", "max-age=3600");
            PersistentResponseCache cache = new PersistentResponseCache(context);
            // With nothing stored yet, the cache counts as expired.
            assertNull(cache.load(new CacheRequest(host.url("/missing"))));
            assertNull(AdResponseStorage.getInstance().load(context));
            assertTrue(cache.isExpired());

            // The stored timestamp is an expiry time, not a fetch time: with max-age=3600 it must
            // be at least 3,600,000 ms past this moment.
            long before = System.currentTimeMillis();
            TimedValue value = cache.load(new CacheRequest(host.url("/ad")));
            assertEquals("{\"ad\":\"Café\"}", value.getText());
            assertTrue(value.getTimestamp() >= before + 3600_000);
            assertEquals(value, AdResponseStorage.getInstance().load(context));
            assertFalse(cache.isExpired());

            // Only storage is changed here, yet isExpired turns true, so expiry is read from the
            // stored value rather than from the last load.
            AdResponseStorage.getInstance().save(context, new TimedValue.TimedValueBuilder()
                    .withTimestamp(System.currentTimeMillis() - 1).build());
            assertTrue(cache.isExpired());
        }
    }
}

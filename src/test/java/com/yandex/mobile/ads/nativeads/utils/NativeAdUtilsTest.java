/*
 * Tests DeviceCapabilities and ImageCacheAdapter under Robolectric. For DeviceCapabilities it
 * checks intent resolution before and after a resolver is registered, and it checks permissions.
 * For ImageCacheAdapter it loads ad details over HTTP from a LoopbackServer, and an unknown path
 * must give null.
 */
package com.yandex.mobile.ads.nativeads.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.nativeads.model.NativeAdDetails;

import loopback.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdUtilsTest {

    @Test
    public void answersResolveAndPermission() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.example.OPEN");
        DeviceCapabilities capabilities = new DeviceCapabilities(app);
        // No ResolveInfo is registered yet for this custom action, so it cannot resolve.
        assertFalse(capabilities.canResolve(intent));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, new ResolveInfo());
        assertTrue(capabilities.canResolve(intent));
        // The test expects CAMERA to be reported as not granted and INTERNET as granted.
        assertFalse(capabilities.hasPermission(Manifest.permission.CAMERA));
        assertTrue(capabilities.hasPermission(Manifest.permission.INTERNET));
    }

    @Test
    public void imageCacheAdapterLoadsThroughDetailsLoader() throws Exception {
        // try-with-resources stops the server even when an assertion fails.
        try (LoopbackServer host = new LoopbackServer()) {
            // The server answers GET on this path with the body and answers 404 for any other
            // path.
            host.serve("/ad", "{'actions':[{'type':'close'}]}");
            ImageCacheAdapter adapter = new ImageCacheAdapter();
            NativeAdDetails details = (NativeAdDetails) adapter.load(new CacheRequest(host.url("/ad")));
            assertEquals("close", details.getContent().getActions().get(0).getType());
            // The 404 from an unserved path must come back as null rather than an exception.
            assertNull(adapter.load(new CacheRequest(host.url("/missing"))));
            assertTrue(adapter.isExpired());
        }
    }
}

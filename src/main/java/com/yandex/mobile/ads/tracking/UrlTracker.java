package com.yandex.mobile.ads.tracking;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.yandex.mobile.ads.media.ImageLoaderProvider;

/**
 * Sends tracking requests; the answers are not read.
 */
public final class UrlTracker {

    private UrlTracker() {
    }

    /**
     * Sends a GET of the URL on the primary request queue, never answered from the cache.
     */
    public static void trackUrl(Context context, String url) {
        // No listeners are passed, so nothing reads the answer or an error.
        final StringRequest request = new StringRequest(Request.Method.GET, url, null, null);
        // Without this a cached answer could stand in for the request, and the hit would never
        // reach the server.
        request.setShouldCache(false);
        ImageLoaderProvider.getPrimaryQueue(context).add(request);
    }
}

package com.yandex.mobile.ads.media.request;

import com.android.volley.VolleyLog;
import com.yandex.mobile.ads.media.request.support.DiskCache;
import com.yandex.mobile.ads.media.request.support.NetworkAdapter;

/**
 * Volley's request queue over a disk cache and a network; requests run once it is started.
 */
public class RequestQueue extends com.android.volley.RequestQueue {

    public RequestQueue(final DiskCache cache, final NetworkAdapter network) {
        super(cache, network);
        // Copies the flag into Volley's global setting, so the last queue made decides it for
        // every queue.
        VolleyLog.DEBUG = Logger.debugEnabled;
    }
}

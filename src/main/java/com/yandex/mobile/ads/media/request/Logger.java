package com.yandex.mobile.ads.media.request;

import com.android.volley.VolleyLog;

/**
 * Volley's log settings: the tag its messages are written under, and whether its debug messages
 * are on (applied to Volley when a request queue is made).
 */
public final class Logger {

    /**
     * Read once by each queue's constructor, so set it before making a queue.
     */
    public static boolean debugEnabled = VolleyLog.DEBUG;

    private Logger() {
    }

    public static void setTag(final String tag) {
        VolleyLog.setTag(tag);
    }
}

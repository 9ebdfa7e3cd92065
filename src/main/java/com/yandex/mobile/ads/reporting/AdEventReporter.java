package com.yandex.mobile.ads.reporting;

import android.content.Context;
import android.util.Log;

import java.util.Collections;

/**
 * Reports ad events by writing each event's type and parameters to the Android log.
 */
public final class AdEventReporter {

    private static final String TAG = "MobileAds";

    private static AdEventReporter instance;

    private AdEventReporter() {
    }

    /**
     * The context is unused; the instance is made on the first call and shared after that.
     */
    public static synchronized AdEventReporter getInstance(final Context context) {
        if (instance == null) {
            instance = new AdEventReporter();
        }
        return instance;
    }

    public final void report(final AdEvent event) {
        // Logged at info as the lowercased type name, then the map; CLICK with no parameters gives
        // click {}.
        Log.i(TAG, event.getType().name().toLowerCase() + " " + event.getParameters());
    }

    /**
     * Reports an event that has no parameters.
     */
    public final void record(final Context context, final AdEvent.AdEventType type) {
        report(new AdEvent(type, Collections.<String, Object>emptyMap()));
    }
}

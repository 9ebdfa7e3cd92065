package com.yandex.mobile.ads.lifecycle;

import android.content.Context;

/**
 * Tells observers of the app's activities being paused and resumed.
 */
public interface AppStateTracker {

    /**
     * Registers the observer for pause and resume calls until it is removed.
     */
    void addObserver(Context context, ActivityObserver observer);

    void removeObserver(Context context, ActivityObserver observer);
}

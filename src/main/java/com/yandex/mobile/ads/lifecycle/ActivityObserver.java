package com.yandex.mobile.ads.lifecycle;

import android.app.Activity;

/**
 * Told when one of the app's activities is paused or resumed.
 */
public interface ActivityObserver {

    /**
     * Gets the activity that was just paused; onActivityResumed gets the resumed one.
     */
    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}

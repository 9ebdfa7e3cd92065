/*
 * Walks down a context's chain of wrapped base contexts to find the activity behind it.
 */
package com.yandex.mobile.ads.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityFinder {

    /**
     * @return the activity the context is or wraps, or null.
     */
    public static Activity findActivity(Context context) {
        // A context that is not a wrapper ends the walk, so a plain context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

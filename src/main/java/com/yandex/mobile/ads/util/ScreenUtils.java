package com.yandex.mobile.ads.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * @return the larger side of the screen, in pixels.
     */
    public static int getMaxScreenSize(final Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The larger side gives the same value in portrait and landscape.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}

package com.yandex.mobile.ads.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

/**
 * Cache sizes fitted to the device.
 */
public final class MemoryUtils {

    private static final long MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;
    private static final long MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;

    private MemoryUtils() {
    }

    /**
     * @return an eighth of the app's memory class, in kilobytes.
     */
    public static int getMemoryCacheSize(final Context context) {
        final ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Memory class is in megabytes. E.g. 64 gives 64 * 1024 / 8 = 8192 KB.
        return activityManager.getMemoryClass() * 1024 / 8;
    }

    /**
     * @return a fiftieth of the space free where the directory is made, kept between 5 and 50
     * megabytes, in bytes.
     */
    public static long getDiskCacheSize(final File dir) {
        // The parent is measured, so the directory need not exist yet. A path with no parent
        // counts as 0 free.
        final File parent = dir.getAbsoluteFile().getParentFile();
        final long available = parent != null ? parent.getUsableSpace() : 0;
        // The 5 MB floor holds below 250 MB free and the 50 MB cap above 2500 MB. E.g. 1000 MB
        // free gives 20 MB.
        return Math.max(MIN_DISK_CACHE_SIZE, Math.min(available / 50, MAX_DISK_CACHE_SIZE));
    }
}

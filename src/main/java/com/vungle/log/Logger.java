package com.vungle.log;

import android.util.Log;

/**
 * Static logging for code that holds no logger of its own.
 */
public final class Logger {

    /**
     * Not instantiable; only the static methods are used.
     */
    private Logger() {
    }

    public static void warn(String tag, String message) {
        // Writes at warning level under the caller's tag.
        Log.w(tag, message);
    }
}

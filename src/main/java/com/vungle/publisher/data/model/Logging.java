/*
 * Holds a nested Logger whose warn and error calls pass the tag, message and throwable to
 * android.util.Log at warning and error level.
 */
package com.vungle.publisher.data.model;

import android.util.Log;

/**
 * Logging for components.
 */
public final class Logging {

    /**
     * The private constructor means only the nested Logger is ever instantiated.
     */
    private Logging() {
    }

    /**
     * Writes to the Android log.
     */
    public static class Logger {

        public void warn(String tag, String message, Throwable t) {
            Log.w(tag, message, t);
        }

        public void error(String tag, String message, Throwable t) {
            Log.e(tag, message, t);
        }
    }
}

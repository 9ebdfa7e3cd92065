/*
 * Persists one TimedValue in a private SharedPreferences file as a long timestamp and a string
 * text, and each save replaces the previous one. The singleton holds no state of its own, so any
 * Context of the app reads and writes the same file.
 */
package com.yandex.mobile.ads.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.yandex.mobile.ads.data.TimedValue;

/**
 * Keeps the last loaded response in the app's SharedPreferences.
 */
public final class AdResponseStorage {

    private static final String PREFERENCES = "mobileads_response";
    private static final String TIMESTAMP = "timestamp";
    private static final String TEXT = "text";

    private static final AdResponseStorage INSTANCE = new AdResponseStorage();

    private AdResponseStorage() {
    }

    public static AdResponseStorage getInstance() {
        return INSTANCE;
    }

    public final void save(final Context context, final TimedValue timedValue) {
        // apply writes to disk in the background, but a load right after it already sees the new
        // values in memory.
        preferences(context).edit()
                .putLong(TIMESTAMP, timedValue.getTimestamp())
                .putString(TEXT, timedValue.getText())
                .apply();
    }

    /**
     * @return the stored value, or null when nothing is stored.
     */
    public final TimedValue load(final Context context) {
        final SharedPreferences preferences = preferences(context);
        // The timestamp key marks that a value was stored; the text can still come back null if
        // null was saved.
        if (!preferences.contains(TIMESTAMP)) {
            return null;
        }
        return new TimedValue.TimedValueBuilder()
                .withTimestamp(preferences.getLong(TIMESTAMP, 0))
                .withText(preferences.getString(TEXT, null))
                .build();
    }

    private static SharedPreferences preferences(final Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

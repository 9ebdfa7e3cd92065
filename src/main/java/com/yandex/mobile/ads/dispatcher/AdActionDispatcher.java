package com.yandex.mobile.ads.dispatcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class AdActionDispatcher {

    /**
     * Opens the URL in the app that views it; nothing happens when no app does.
     */
    public static void dispatch(final Context context, final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The context may not be an activity, and starting an activity from any other context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Log.w("MobileAds", "No app opens " + url);
        }
    }
}

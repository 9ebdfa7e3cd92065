/*
 * Passes an ad's URL to the dispatcher, which opens it in a viewing app or logs a warning.
 */
package com.yandex.mobile.ads.nativeads.action;

import android.content.Context;

import com.yandex.mobile.ads.dispatcher.AdActionDispatcher;

/**
 * Opens an ad's URLs.
 */
public final class ActionExecutor {

    public void execute(final Context context, final String url) {
        AdActionDispatcher.dispatch(context, url);
    }
}

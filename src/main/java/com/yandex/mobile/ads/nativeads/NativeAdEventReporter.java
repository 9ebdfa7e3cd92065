/*
 * Keeps a shown native ad's views, mapped by name, together with the image loader for its assets,
 * and hands both out to callers.
 */
package com.yandex.mobile.ads.nativeads;

import android.view.View;

import java.util.Map;

/**
 * A shown native ad's views, by name, and its image loader.
 */
public final class NativeAdEventReporter {

    private final Map<String, View> views;
    private final ImageLoader imageLoader;

    public NativeAdEventReporter(final Map<String, View> views, final ImageLoader imageLoader) {
        this.views = views;
        this.imageLoader = imageLoader;
    }

    /**
     * Gives null when no view was put under the name, as a standard Map does.
     */
    public final View findView(final String name) {
        return views.get(name);
    }

    public final ImageLoader getImageLoader() {
        return imageLoader;
    }
}

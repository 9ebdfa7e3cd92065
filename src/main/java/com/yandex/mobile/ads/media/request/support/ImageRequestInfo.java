package com.yandex.mobile.ads.media.request.support;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.yandex.mobile.ads.media.request.RequestQueue;

/**
 * Volley's image loader: loads images on a queue, scaled down to a maximum size, and keeps them
 * in an image cache under {@link #getCacheKey}.
 */
public class ImageRequestInfo extends ImageLoader {

    public ImageRequestInfo(final RequestQueue queue, final ImageCache imageCache) {
        super(queue, imageCache);
    }

    /**
     * Starts loading the image (CENTER_INSIDE); the listener gets the cached bitmap at once when
     * there is one.
     */
    public ImageContainer createRequest(final String url, final ImageListener listener,
                                        final int maxWidth, final int maxHeight) {
        // A maxWidth or maxHeight of 0 leaves that side unscaled in Volley's loader.
        return get(url, listener, maxWidth, maxHeight);
    }

    /**
     * The key Volley's image loader caches the image under.
     */
    public static String getCacheKey(final String url, final int maxWidth, final int maxHeight,
                                     final ImageView.ScaleType scaleType) {
        // Must equal Volley's own key, or lookups miss its cache; 200 by 100 gives #W200#H100#S,
        // then the ordinal, then the url.
        return "#W" + maxWidth + "#H" + maxHeight + "#S" + scaleType.ordinal() + url;
    }
}

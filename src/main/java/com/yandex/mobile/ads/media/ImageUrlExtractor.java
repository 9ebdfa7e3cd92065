/*
 * Turns a cache request's url into a resolved address through the static UrlResolver.resolve,
 * giving null when the request has no url.
 */
package com.yandex.mobile.ads.media;

import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.url.UrlResolver;

public final class ImageUrlExtractor {

    private final UrlResolver urlResolver;

    public ImageUrlExtractor() {
        urlResolver = new UrlResolver();
    }

    /**
     * Returns null when the request has no address.
     */
    public static String getImageUrl(CacheRequest request) {
        if (request.url != null) {
            return UrlResolver.resolve(request.url);
        }
        return null;
    }
}

package com.yandex.mobile.ads.response;

import com.yandex.mobile.ads.media.request.CacheRequest;

/**
 * Loads the response for a request; null when loading fails.
 */
public interface ResponseLoader<T> {

    /**
     * May block; DefaultResponseLoader runs its request on the caller's thread.
     */
    T load(CacheRequest cacheRequest);
}

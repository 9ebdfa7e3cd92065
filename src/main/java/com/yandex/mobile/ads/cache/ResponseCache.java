/*
 * Contract for a cache that loads a value per request and says whether it has expired.
 */
package com.yandex.mobile.ads.cache;

import com.yandex.mobile.ads.media.request.CacheRequest;

public interface ResponseCache<T> {

    boolean isExpired();

    T load(CacheRequest cacheRequest);
}

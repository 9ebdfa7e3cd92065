package com.yandex.mobile.ads.media.request;

/**
 * A request for cached content: the address of what is loaded.
 */
public class CacheRequest {

    /**
     * Unresolved; DefaultResponseLoader passes it through UrlResolver before loading.
     */
    public final String url;

    public CacheRequest(final String url) {
        this.url = url;
    }
}

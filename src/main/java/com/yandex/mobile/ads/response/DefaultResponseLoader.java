/*
 * Performs a blocking GET of the request's resolved URL through a freshly built Volley network and
 * wraps the result in a TimedValue. The body is decoded with the charset named in the response
 * headers, with UTF-8 when none is named. Any Volley, encoding or runtime failure gives null.
 */
package com.yandex.mobile.ads.response;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.yandex.mobile.ads.data.TimedValue;
import com.yandex.mobile.ads.media.http.DefaultHttpStack;
import com.yandex.mobile.ads.media.network.NetworkBuilder;
import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.url.UrlResolver;

import java.io.UnsupportedEncodingException;

/**
 * GETs the request's address on the calling thread: the text is the answer's body, the timestamp
 * the moment its cache headers let it expire (0 when they forbid keeping it).
 */
public final class DefaultResponseLoader implements ResponseLoader<TimedValue> {

    @Override
    public final TimedValue load(final CacheRequest cacheRequest) {
        try {
            final String url = UrlResolver.resolve(cacheRequest.url);
            // Each call builds a new stack and network. The StringRequest only carries the method
            // and URL: its listeners are null and it is handed straight to the network, never
            // queued.
            final NetworkResponse response = new NetworkBuilder(new DefaultHttpStack()).build()
                    .performRequest(new StringRequest(Request.Method.GET, url, null, null));
            // Volley gives a null entry when the headers forbid caching, for example
            // Cache-Control: no-store, and that becomes timestamp 0.
            final Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            return new TimedValue.TimedValueBuilder()
                    .withTimestamp(entry != null ? entry.ttl : 0)
                    .withText(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
                    .build();
        } catch (VolleyError | UnsupportedEncodingException | RuntimeException e) {
            // Null tells callers such as NativeAdDetailsLoader that the fetch failed.
            return null;
        }
    }
}

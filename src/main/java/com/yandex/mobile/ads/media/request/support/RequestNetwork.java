package com.yandex.mobile.ads.media.request.support;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;

/**
 * Volley's network: performs a request over an HTTP stack, with retries.
 */
public class RequestNetwork extends BasicNetwork {

    public RequestNetwork(final HttpStack httpStack) {
        // Retries follow each request's own retry policy.
        super(httpStack);
    }
}

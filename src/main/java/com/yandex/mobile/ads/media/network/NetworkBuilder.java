/*
 * Builds a Volley request network over the HTTP stack it was given, so every network it makes
 * shares that same stack.
 */
package com.yandex.mobile.ads.media.network;

import com.yandex.mobile.ads.media.http.DefaultHttpStack;
import com.yandex.mobile.ads.media.request.support.RequestNetwork;

/**
 * Makes the network over an HTTP stack.
 */
public final class NetworkBuilder {

    private final DefaultHttpStack httpStack;

    public NetworkBuilder(final DefaultHttpStack httpStack) {
        this.httpStack = httpStack;
    }

    /**
     * Each call makes a new RequestNetwork; DefaultResponseLoader builds one for every load.
     */
    public final RequestNetwork build() {
        return new RequestNetwork(httpStack);
    }
}

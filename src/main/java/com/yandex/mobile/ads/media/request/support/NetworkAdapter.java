package com.yandex.mobile.ads.media.request.support;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * The network a request queue uses; hands every request to the wrapped network.
 */
public class NetworkAdapter implements Network {

    private final RequestNetwork network;

    public NetworkAdapter(final RequestNetwork network) {
        this.network = network;
    }

    @Override
    public NetworkResponse performRequest(final Request<?> request) throws VolleyError {
        // Nothing is added here: the wrapped network's retries and any VolleyError pass straight
        // through to the queue.
        return network.performRequest(request);
    }
}

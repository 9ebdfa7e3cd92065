package com.yandex.mobile.ads.mediation;

import android.content.Context;

import java.util.Map;

/**
 * Starts and ends the loading of one adapter; implemented by the caller.
 *
 * @param <T> type of the adapter
 * @param <L> type of the loader parameter, such as the adapter's listener
 */
public interface AdapterLoader<T, L> {

    void load(Context context,
              T adapter,
              L loaderParameter,
              Map<String, Object> requestParameters,
              Map<String, String> adapterParameters);

    /**
     * Ends the loading that load began for this adapter.
     */
    void destroy(T adapter);
}

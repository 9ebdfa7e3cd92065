package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.data.ItemConfig;

import java.util.Map;

/**
 * An adapter with its data: the name of the adapter and all parameters needed to init it.
 *
 * @param <T> type of the adapter
 */
public final class LoadedAdapter<T> {

    /**
     * Pairs an adapter with its config so that events and parameters always refer to the item it
     * was created from.
     */
    private final T adapter;
    private final ItemConfig adapterConfig;
    private final RequestParametersProvider parametersProvider;

    LoadedAdapter(T adapter,
                  ItemConfig adapterConfig,
                  RequestParametersProvider parametersProvider) {
        this.adapter = adapter;
        this.adapterConfig = adapterConfig;
        this.parametersProvider = parametersProvider;
    }

    final T getAdapter() {
        return adapter;
    }

    final ItemConfig getAdapterConfig() {
        return adapterConfig;
    }

    /**
     * Parameters are fetched from the provider on every call, so they reflect the provider's state
     * at load time rather than at creation.
     */
    final Map<String, Object> getRequestParameters() {
        return parametersProvider.getRequestParameters();
    }

    final Map<String, String> getAdapterParameters() {
        return parametersProvider.getAdapterParameters(adapterConfig);
    }
}

package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.data.ItemConfig;

import java.util.Map;

/**
 * A data source for adapter parameters.
 */
public interface RequestParametersProvider {

    /**
     * @return request parameters to pass to adapters
     */
    Map<String, Object> getRequestParameters();

    /**
     * @param itemConfig adapter configuration
     * @return adapter parameters to pass to adapter
     */
    Map<String, String> getAdapterParameters(ItemConfig itemConfig);

}

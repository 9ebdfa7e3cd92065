/*
 * Supplies adapters with request parameters taken from the AdBlock's AdRequest, and with adapter
 * parameters taken from each adapter's config.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.AdBlock;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.data.ItemConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A data source for adapter parameters.
 */
public class DefaultRequestParametersProvider implements RequestParametersProvider {

    protected final AdBlock adBlock;

    public DefaultRequestParametersProvider(AdBlock adBlock) {
        this.adBlock = adBlock;
    }

    @Override
    public Map<String, Object> getRequestParameters() {
        // A fresh map per call. With no AdRequest it stays empty; otherwise it holds location and
        // context_tags, whose values may themselves be null.
        Map<String, Object> parameters = new HashMap<>();
        AdRequest adRequest = adBlock.getAdRequest();
        if (adRequest != null) {
            parameters.put("location", adRequest.getLocation());
            parameters.put("context_tags", adRequest.getContextTags());
        }
        return parameters;
    }

    @Override
    public final Map<String, String> getAdapterParameters(ItemConfig adapterConfig) {
        return adapterConfig.getParams();
    }
}

/*
 * Returns an asset's "value" string, reformatting it as a grouped number when the asset's "name"
 * is "review_count". Both keys are read before the name is checked.
 */
package com.yandex.mobile.ads.nativeads.parser.json.asset;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class NamedValueParser implements AssetParser {
    private final ReviewCountFormatter formatter = new ReviewCountFormatter();

    @Override
    public final Object parse(JSONObject jsonAsset) throws NativeAdException, JSONException {
        String name = JsonUtils.getString(jsonAsset, "name");
        String value = JsonUtils.getString(jsonAsset, "value");
        if ("review_count".equals(name)) {
            // For example, a value of "1500" becomes "1 500"; a non-numeric count raises
            // NativeAdException.
            return this.formatter.formatReviewCount(value);
        }
        return value;
    }
}

/*
 * Returns the asset's "value" string unchanged, with no name-based handling.
 */
package com.yandex.mobile.ads.nativeads.parser.json.asset;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RawValueParser implements AssetParser {
    @Override
    public final Object parse(JSONObject jsonAsset) throws NativeAdException, JSONException {
        return JsonUtils.getString(jsonAsset, "value");
    }
}

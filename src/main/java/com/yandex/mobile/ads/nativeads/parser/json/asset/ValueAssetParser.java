/*
 * Builds an ActionTarget from an asset, choosing the image view type or the text view type from
 * the "value" field.
 */
package com.yandex.mobile.ads.nativeads.parser.json.asset;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.ViewTypes.ViewType;
import com.yandex.mobile.ads.nativeads.model.ActionTarget;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueAssetParser implements AssetParser {
    @Override
    public final Object parse(JSONObject jsonAsset) throws NativeAdException, JSONException {
        // A present but null value marks an image target; otherwise the value is text.
        if (jsonAsset.has("value") && jsonAsset.isNull("value")) {
            return new ActionTarget(ViewType.IMAGE, null);
        }
        // Any other case, including a missing "value" key, goes through JsonUtils.getString, and
        // its rules for absent or non-string values apply.
        return new ActionTarget(ViewType.TEXT, JsonUtils.getString(jsonAsset, "value"));
    }
}

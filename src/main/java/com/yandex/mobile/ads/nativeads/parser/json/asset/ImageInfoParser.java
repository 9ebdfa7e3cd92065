/*
 * Reads an image descriptor from the object under "value": its URL, width, height and optional
 * size type. It is used both directly as an asset parser and as a static helper by
 * ImageAssetParser.
 */
package com.yandex.mobile.ads.nativeads.parser.json.asset;

import android.text.TextUtils;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageInfoParser implements AssetParser {
    public static ImageAsset parseImage(JSONObject jsonAsset) throws NativeAdException, JSONException {
        // Unlike ImageAssetParser, a null value is rejected here too.
        if (!jsonAsset.has("value") || jsonAsset.isNull("value")) {
            throw new NativeAdException("Native Ad json has not required attributes");
        }
        ImageAsset imageInfo = new ImageAsset();
        // getJSONObject throws JSONException if "value" is not an object.
        JSONObject jsonImageData = jsonAsset.getJSONObject("value");
        imageInfo.setName(JsonUtils.getUrl(jsonImageData, "url"));
        // getInt throws JSONException when "w" or "h" is missing, so both dimensions are required.
        imageInfo.setWidth(jsonImageData.getInt("w"));
        imageInfo.setHeight(jsonImageData.getInt("h"));
        // optString returns an empty string when "sizeType" is absent, which the check below
        // treats as unset.
        String sizeType = jsonImageData.optString("sizeType");
        if (!TextUtils.isEmpty(sizeType)) {
            imageInfo.setSizeType(sizeType);
        }
        return imageInfo;
    }

    @Override
    public final Object parse(JSONObject jsonAsset) throws NativeAdException, JSONException {
        return parseImage(jsonAsset);
    }
}

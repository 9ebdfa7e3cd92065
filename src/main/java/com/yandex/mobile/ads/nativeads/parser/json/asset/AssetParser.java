/*
 * Contract for converting one asset JSON object into a value whose type depends on the
 * implementation.
 */
package com.yandex.mobile.ads.nativeads.parser.json.asset;

import com.yandex.mobile.ads.nativeads.NativeAdException;

import org.json.JSONException;
import org.json.JSONObject;

public interface AssetParser<T> {
    T parse(JSONObject json) throws NativeAdException, JSONException;
}

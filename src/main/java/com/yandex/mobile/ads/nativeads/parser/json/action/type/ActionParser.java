/*
 * Contract for turning one action JSON object into its typed ActionData; the implementations are
 * chosen by ActionParserRegistry.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action.type;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.action.ActionData;

import org.json.JSONException;
import org.json.JSONObject;

public interface ActionParser<T extends ActionData> {
    T parse(JSONObject json) throws NativeAdException, JSONException;
}

/*
 * Parses a close action, which carries only its type string.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action.type;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.action.ActionData;
import com.yandex.mobile.ads.nativeads.model.action.CloseActionData;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CloseActionParser implements ActionParser {
    CloseActionParser() {
    }

    @Override
    public final ActionData parse(JSONObject json) throws NativeAdException, JSONException {
        // Reached through the registry, the type here is always "close".
        return new CloseActionData(JsonUtils.getString(json, "type"));
    }
}

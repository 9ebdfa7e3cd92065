/*
 * Parses a shortcut action from four fields read from the same object: type, icon, title and url.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action.type;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.action.ActionData;
import com.yandex.mobile.ads.nativeads.model.action.ShortcutActionData;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ShortcutActionParser implements ActionParser {
    ShortcutActionParser() {
    }

    @Override
    public final ActionData parse(JSONObject json) throws NativeAdException, JSONException {
        // The url goes through getUrl rather than getString, so it gets whatever URL checks
        // JsonUtils applies.
        return new ShortcutActionData(JsonUtils.getString(json, "type"), JsonUtils.getString(json, "icon"), JsonUtils.getString(json, "title"), JsonUtils.getUrl(json, "url"));
    }
}

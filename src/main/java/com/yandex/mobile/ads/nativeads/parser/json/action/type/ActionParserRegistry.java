/*
 * Maps each action "type" string to a shared parser instance. ActionsParser calls findParser once
 * per action entry, and the parser returned is then applied to that same object.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action.type;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;
import com.yandex.mobile.ads.nativeads.parser.json.action.type.deeplink.DeeplinkActionParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionParserRegistry {
    /**
     * One instance per type, created once at class load and reused for every ad.
     */
    private static final Map<String, ActionParser> parsers = new HashMap<String, ActionParser>() {
        {
            put("close", new CloseActionParser());
            put("deeplink", new DeeplinkActionParser());
            put("feedback", new FeedbackActionParser());
            put("shortcut", new ShortcutActionParser());
        }
    };

    public static ActionParser findParser(JSONObject json) throws NativeAdException, JSONException {
        // Lookup is an exact, case-sensitive match on the four keys; any other type yields null.
        return parsers.get(JsonUtils.getString(json, "type"));
    }
}

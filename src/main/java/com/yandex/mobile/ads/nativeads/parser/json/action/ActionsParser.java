/*
 * Builds an AdContent from the top-level ad JSON, turning the optional "actions" array into typed
 * ActionData through ActionParserRegistry. It also reads the false-click URL and interval, the
 * tracking URL and the URL. Each action entry is looked up by its "type" and parsed by the
 * matching parser; entries with unknown types are dropped.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.AdContent;
import com.yandex.mobile.ads.nativeads.model.action.ActionData;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;
import com.yandex.mobile.ads.nativeads.parser.json.action.type.ActionParser;
import com.yandex.mobile.ads.nativeads.parser.json.action.type.ActionParserRegistry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionsParser {
    public static AdContent parseActions(JSONObject json) throws NativeAdException, JSONException {
        List<ActionData> actions = null;
        // optJSONArray returns null when "actions" is absent or not an array, so AdContent then
        // gets a null list, while an empty array gives an empty list.
        JSONArray actionsArray = json.optJSONArray("actions");
        if (actionsArray != null) {
            actions = new ArrayList<>();
            for (int i = 0; i < actionsArray.length(); i++) {
                // A non-object entry makes getJSONObject throw JSONException, which aborts the
                // whole parse.
                JSONObject action = actionsArray.getJSONObject(i);
                ActionParser parser = ActionParserRegistry.findParser(action);
                // A null parser means an unregistered type, such as "Close" or "link"; the entry
                // is skipped silently.
                if (parser != null) {
                    actions.add(parser.parse(action));
                }
            }
        }
        // falseClickInterval defaults to 0 when missing.
        return new AdContent(actions, JsonUtils.getOptionalString(json, "falseClickUrl"), json.optLong("falseClickInterval", 0), JsonUtils.getOptionalString(json, "trackingUrl"), JsonUtils.getOptionalString(json, "url"));
    }
}

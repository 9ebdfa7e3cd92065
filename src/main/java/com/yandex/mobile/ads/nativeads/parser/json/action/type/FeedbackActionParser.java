/*
 * Parses a feedback action into its type plus an ordered list of title and URL items. The "items"
 * array is required, and every item must supply both fields.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action.type;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.action.ActionData;
import com.yandex.mobile.ads.nativeads.model.action.FeedbackActionData;
import com.yandex.mobile.ads.nativeads.model.action.FeedbackActionData.Item;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackActionParser implements ActionParser {
    FeedbackActionParser() {
    }

    @Override
    public final ActionData parse(JSONObject json) throws NativeAdException, JSONException {
        String type = JsonUtils.getString(json, "type");
        // getJSONArray throws JSONException if "items" is missing or not an array; an empty array
        // yields an empty item list.
        JSONArray itemsJson = json.getJSONArray("items");
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < itemsJson.length(); i++) {
            JSONObject itemJson = itemsJson.getJSONObject(i);
            // One malformed item aborts the whole action, and since ActionsParser does not catch,
            // the whole ad parse.
            items.add(new Item(JsonUtils.getString(itemJson, "title"), JsonUtils.getUrl(itemJson, "url")));
        }
        return new FeedbackActionData(type, items);
    }
}

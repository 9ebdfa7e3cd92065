/*
 * Parses one preferred-package object into a package name, a URL and an optional map of extras.
 * Extras keep the raw org.json values, so nested objects stay JSONObject or JSONArray and numbers
 * keep their parsed type.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action.type.deeplink;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.action.deeplink.PreferredPackage;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PreferredPackageParser {
    private final DeeplinkHelperBase helper;

    PreferredPackageParser() {
        this.helper = new DeeplinkHelperBase();
    }

    static PreferredPackage parsePreferredPackage(JSONObject json) throws NativeAdException, JSONException {
        String packageName = JsonUtils.getString(json, "package");
        String url = JsonUtils.getUrl(json, "url");
        JSONObject extrasJson = json.optJSONObject("extras");
        // extras stays null when "extras" is absent, not an object, or an empty object.
        Map<String, Object> extras = null;
        if (extrasJson != null) {
            Iterator<String> keys = extrasJson.keys();
            // The map is created only if there is at least one key, so {"b":null} gives an empty
            // map while {} gives null.
            if (keys.hasNext()) {
                extras = new HashMap<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keys holding JSON null are dropped; for example {"a":1,"b":null} becomes
                    // {a=1}.
                    if (!extrasJson.isNull(key)) {
                        extras.put(key, extrasJson.get(key));
                    }
                }
            }
        }
        return new PreferredPackage(packageName, url, extras);
    }
}

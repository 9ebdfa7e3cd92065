/*
 * Parses a deeplink action into its type, a fallback URL and an ordered list of preferred
 * packages. Each package object is handed to PreferredPackageParser.parsePreferredPackage; the
 * list of packages is optional, but the type and fallback URL are always read first.
 */
package com.yandex.mobile.ads.nativeads.parser.json.action.type.deeplink;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.action.ActionData;
import com.yandex.mobile.ads.nativeads.model.action.deeplink.DeeplinkActionData;
import com.yandex.mobile.ads.nativeads.model.action.deeplink.PreferredPackage;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;
import com.yandex.mobile.ads.nativeads.parser.json.action.type.ActionParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeeplinkActionParser implements ActionParser {
    private final DeeplinkParserHolder helper;

    public DeeplinkActionParser() {
        this.helper = new DeeplinkParserHolder();
    }

    @Override
    public final ActionData parse(JSONObject json) throws NativeAdException, JSONException {
        String type = JsonUtils.getString(json, "type");
        // fallbackUrl is read unconditionally, so an action without one fails before packages are
        // looked at.
        String fallbackUrl = JsonUtils.getUrl(json, "fallbackUrl");
        // Absent or non-array "preferredPackages" leaves the list empty rather than null.
        JSONArray packagesArray = json.optJSONArray("preferredPackages");
        List<PreferredPackage> packages = new ArrayList<>();
        if (packagesArray != null) {
            for (int i = 0; i < packagesArray.length(); i++) {
                // optJSONObject returns null for non-object entries, so, unlike feedback items,
                // bad entries are skipped instead of failing the action; for example [{...}, 5]
                // gives one package.
                JSONObject packageJson = packagesArray.optJSONObject(i);
                if (packageJson != null) {
                    packages.add(PreferredPackageParser.parsePreferredPackage(packageJson));
                }
            }
        }
        return new DeeplinkActionData(type, fallbackUrl, packages);
    }
}

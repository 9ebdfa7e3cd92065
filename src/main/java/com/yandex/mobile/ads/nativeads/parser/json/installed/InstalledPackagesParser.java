/*
 * Reads the object stored under the given field and collects its "installedPackages" entries into
 * an ActionLink. Each entry becomes a name together with a minimum and maximum version. The static
 * parse needs no instance; the constructor only builds a helper object.
 */
package com.yandex.mobile.ads.nativeads.parser.json.installed;

import com.yandex.mobile.ads.ParseUtils;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.link.installed.ActionLink;
import com.yandex.mobile.ads.nativeads.model.link.installed.InstalledPackage;
import com.yandex.mobile.ads.nativeads.parser.json.JsonUtils;
import com.yandex.mobile.ads.nativeads.parser.json.JsonValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstalledPackagesParser {
    private final PackageParsingHelper helper;

    public InstalledPackagesParser() {
        this.helper = new PackageParsingHelper();
    }

    public static ActionLink parse(JSONObject json, String field) throws NativeAdException, JSONException {
        // getJSONObject throws JSONException when the field is missing or is not an object.
        JSONObject object = json.getJSONObject(field);
        List<InstalledPackage> installedPackages = new ArrayList<>();
        JSONArray packages = object.optJSONArray("installedPackages");
        // A missing array yields an ActionLink with an empty list rather than null.
        if (packages != null) {
            for (int i = 0; i < packages.length(); i++) {
                // Non-object entries throw JSONException, which aborts the whole link.
                JSONObject item = packages.getJSONObject(i);
                // A missing "name" fails the whole link with NativeAdException rather than
                // skipping the entry.
                if (!JsonValidator.hasField(item, "name")) {
                    throw new NativeAdException("Native Ad json has not required attributes");
                }
                String name = JsonUtils.getString(item, "name");
                int minVersion = ParseUtils.optInt(item, "minVersion", 0);
                // With 0 and Integer.MAX_VALUE given as defaults, an entry that has only a name
                // spans from 0 to Integer.MAX_VALUE.
                int maxVersion = ParseUtils.optInt(item, "maxVersion", Integer.MAX_VALUE);
                installedPackages.add(new InstalledPackage(name, minVersion, maxVersion));
            }
        }
        return new ActionLink(installedPackages);
    }
}

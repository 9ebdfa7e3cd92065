package com.yandex.mobile.ads.nativeads.parser.json;

import org.json.JSONObject;

/**
 * Checks a native ad's JSON for attributes.
 */
public final class JsonValidator {

    public static boolean hasField(final JSONObject json, final String name) {
        // A key that is present but holds a JSON null counts as missing.
        return json.has(name) && !json.isNull(name);
    }
}

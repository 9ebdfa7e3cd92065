package com.yandex.mobile.ads.nativeads.parser.json;

import com.yandex.mobile.ads.nativeads.NativeAdException;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

/**
 * Reads a native ad's JSON attributes.
 */
public final class JsonUtils {

    /**
     * @return the value; a missing, null or empty one throws.
     */
    public static String getString(final JSONObject json, final String name)
            throws NativeAdException {
        final String value = getOptionalString(json, name);
        if (value == null || value.isEmpty()) {
            throw new NativeAdException("Native Ad json has not required attributes");
        }
        return value;
    }

    /**
     * @return the value, which must be an absolute URL such as http://... or market://...
     */
    public static String getUrl(final JSONObject json, final String name)
            throws NativeAdException {
        final String value = getString(json, name);
        try {
            // Only an absolute URI, one with a scheme, passes; a relative path such as /ads/1
            // throws.
            if (new URI(value).isAbsolute()) {
                return value;
            }
        } catch (URISyntaxException exception) {
            // not a URL
        }
        throw new NativeAdException("Native Ad json has not required attributes");
    }

    /**
     * @return the value, or null when it is absent or null.
     */
    public static String getOptionalString(final JSONObject json, final String name) {
        // isNull must come first: optString alone turns a JSON null into the text null and a
        // missing key into empty.
        return json.isNull(name) ? null : json.optString(name);
    }
}

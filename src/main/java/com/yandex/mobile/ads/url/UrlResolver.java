package com.yandex.mobile.ads.url;

import java.util.regex.Pattern;

/**
 * Turns the address a content names into an absolute http(s) address.
 */
public final class UrlResolver {

    private static final Pattern HTTP = Pattern.compile("https?://", Pattern.CASE_INSENSITIVE);

    /**
     * @return the address itself when it is http(s); "http:" before one without a scheme (such as
     * "//host/path" or "host/path"); null for another scheme.
     */
    public static String resolve(final String url) {
        if (HTTP.matcher(url).lookingAt()) {
            return url;
        }
        // A scheme-relative address gets http, not https.
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        return url.contains("://") ? null : "http://" + url;
    }
}

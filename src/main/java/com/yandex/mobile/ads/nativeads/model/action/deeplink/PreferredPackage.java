package com.yandex.mobile.ads.nativeads.model.action.deeplink;

import java.util.Map;

/**
 * An app to open a link in, with the extras its intent carries (null when none).
 */
public final class PreferredPackage {

    private final String packageName;
    private final String url;
    private final Map<String, Object> extras;

    public PreferredPackage(final String packageName, final String url,
            final Map<String, Object> extras) {
        this.packageName = packageName;
        this.url = url;
        // When this is null, IntentBuilder adds no extras. Values may be booleans or numbers; any
        // other value goes in as text.
        this.extras = extras;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getUrl() {
        return url;
    }

    public final Map<String, Object> getExtras() {
        return extras;
    }
}

/*
 * Holds a deep link action: an ordered list of preferred packages to try, and a fallback URL for
 * when none of them can take the link.
 */
package com.yandex.mobile.ads.nativeads.model.action.deeplink;

import com.yandex.mobile.ads.nativeads.model.action.ActionData;

import java.util.List;

/**
 * Opens the first preferred app that can take its link, else the fallback URL.
 */
public final class DeeplinkActionData extends ActionData {

    private final String fallbackUrl;
    /**
     * The order matters, since the packages are tried from first to last.
     */
    private final List<PreferredPackage> intents;

    public DeeplinkActionData(final String type, final String fallbackUrl,
            final List<PreferredPackage> intents) {
        super(type);
        this.fallbackUrl = fallbackUrl;
        this.intents = intents;
    }

    public final String getFallbackUrl() {
        return fallbackUrl;
    }

    public final List<PreferredPackage> getIntents() {
        return intents;
    }
}

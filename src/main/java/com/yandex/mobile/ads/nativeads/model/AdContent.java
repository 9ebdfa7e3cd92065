/*
 * Carries a native ad's parsed content: its list of actions, a false-click URL with its interval,
 * a tracking URL and a main URL.
 */
package com.yandex.mobile.ads.nativeads.model;

import com.yandex.mobile.ads.nativeads.model.action.ActionData;

import java.util.List;

/**
 * A native ad's actions (null when it has none) and click settings.
 */
public final class AdContent {

    /**
     * Null when the ad has no actions, so callers check before iterating.
     */
    private final List<ActionData> actions;
    private final String falseClickUrl;
    private final long falseClickInterval;
    private final String trackingUrl;
    private final String url;

    public AdContent(final List<ActionData> actions, final String falseClickUrl,
            final long falseClickInterval, final String trackingUrl, final String url) {
        this.actions = actions;
        this.falseClickUrl = falseClickUrl;
        this.falseClickInterval = falseClickInterval;
        this.trackingUrl = trackingUrl;
        this.url = url;
    }

    /**
     * Gives the stored list itself, not a copy, and may give null.
     */
    public final List<ActionData> getActions() {
        return actions;
    }
}

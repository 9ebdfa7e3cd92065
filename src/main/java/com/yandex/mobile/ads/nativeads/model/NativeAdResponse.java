/*
 * Holds a native ad's top-level content together with its list of actions.
 */
package com.yandex.mobile.ads.nativeads.model;

import java.util.List;

/**
 * A native ad: its content and its actions.
 */
public final class NativeAdResponse {

    private final AdContent content;
    /**
     * Each ActionInfo carries its own AdContent, separate from the top-level one.
     */
    private final List<ActionInfo> actions;

    public NativeAdResponse(final AdContent content, final List<ActionInfo> actions) {
        this.content = content;
        this.actions = actions;
    }

    public final AdContent getContent() {
        return content;
    }

    public final List<ActionInfo> getActions() {
        return actions;
    }
}

package com.yandex.mobile.ads.nativeads.model;

/**
 * One of a native ad's actions, with its own content.
 */
public final class ActionInfo {

    private final AdContent content;

    public ActionInfo(final AdContent content) {
        // Content kept as given, with no null check.
        this.content = content;
    }

    public final AdContent getContent() {
        return content;
    }
}

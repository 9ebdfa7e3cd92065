package com.yandex.mobile.ads.nativeads.model;

import com.yandex.mobile.ads.nativeads.ViewTypes.ViewType;

/**
 * The view an action acts on: its type and, for text, its value.
 */
public final class ActionTarget {

    private final ViewType viewType;
    /**
     * Null is allowed: the constructor checks nothing, so image targets may carry no value.
     */
    private final String value;

    public ActionTarget(final ViewType viewType, final String value) {
        this.viewType = viewType;
        this.value = value;
    }

    public final ViewType getViewType() {
        return viewType;
    }

    public final String getValue() {
        return value;
    }
}

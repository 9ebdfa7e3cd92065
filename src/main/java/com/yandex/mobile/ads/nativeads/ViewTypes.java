package com.yandex.mobile.ads.nativeads;

/**
 * The kinds of view an asset is shown in.
 */
public final class ViewTypes {

    /**
     * Used by ActionTarget to tell which kind of view an action acts on.
     */
    public enum ViewType {
        IMAGE,
        TEXT
    }
}

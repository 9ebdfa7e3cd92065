package com.yandex.mobile.ads.banner.host;

import android.view.View;

/**
 * The way to create a FlipHost from outside the package, since its constructor is package-private.
 */
public final class ViewHolderFactory {

    /**
     * @param visible whether the content starts visible.
     * @return a new host for the content view.
     */
    public static FlipHost create(final View contentView, final boolean visible) {
        return new FlipHost(contentView, visible);
    }
}

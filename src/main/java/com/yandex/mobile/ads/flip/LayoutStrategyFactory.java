package com.yandex.mobile.ads.flip;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.banner.host.FlipHost;
import com.yandex.mobile.ads.banner.host.ViewHolderFactory;

public final class LayoutStrategyFactory {

    private final ViewHolderFactory provider;

    public LayoutStrategyFactory(ViewHolderFactory holder) {
        provider = holder;
    }

    /**
     * @param visible  whether the content starts visible in the host.
     * @param noFlip   when set, a plain container is used instead of a flip container.
     * @return new instance.
     */
    public static LayoutStrategy create(
            View contentView, boolean visible, boolean noFlip) {
        final Context context = contentView.getContext();
        // One host is built per strategy and passed to the chosen container, which then owns its
        // refresh, visibility and destroy calls.
        final FlipHost host = ViewHolderFactory.create(
                contentView, visible);
        return noFlip ? new PlainContainer(host) : new FlipContainer(context, host);
    }
}

/*
 * Layout strategy without flipping. createView builds a relative layout with default params, adds
 * the content view and then the host view with hidden params, and returns it. Refresh, visibility
 * and destroy all go to the shared host; the orientation is never changed, and the background uses
 * the plain drawable.
 */
package com.yandex.mobile.ads.flip;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.AdLayoutUtils;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.banner.host.FlipHost;

final class PlainContainer implements LayoutStrategy {

    private final FlipHost host;

    PlainContainer(FlipHost host) {
        this.host = host;
    }

    @Override
    public View createView(View contentView, AdDataStore<String> data) {
        final Context context = contentView.getContext();

        // A new container is made on each createView call, unlike FlipContainer, which reuses one
        // container.
        final RelativeLayout.LayoutParams layoutParams =
                AdLayoutUtils.LayoutParamsFactory.createDefaultParams();

        // Container holding the content view and the host view.
        final RelativeLayout relativeLayout =
                AdLayoutUtils.ContainerFactory.createContainer(context);
        relativeLayout.setLayoutParams(layoutParams);

        final RelativeLayout.LayoutParams adLayoutParams =
                AdLayoutUtils.LayoutParamsFactory.createDefaultParams();
        relativeLayout.addView(contentView, adLayoutParams);

        final RelativeLayout.LayoutParams hiddenLayoutParams =
                AdLayoutUtils.LayoutParamsFactory.createHiddenParams(context, contentView);
        final View hostView = host.getView();
        relativeLayout.addView(hostView, hiddenLayoutParams);

        return relativeLayout;
    }

    @Override
    public void refresh() {
        // Only the host is refreshed; no bounds are re-applied here.
        host.refresh();
    }

    @Override
    public void applyOrientation(Activity activity, AdSize size) {
        // The orientation is left unchanged.
    }

    @Override
    public void applyBackground(RelativeLayout view) {
        // setBackground needs API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(AdLayoutUtils.ContainerBackground.plainDrawable);
        } else {
            view.setBackgroundDrawable(AdLayoutUtils.ContainerBackground.plainDrawable);
        }
    }

    @Override
    public void setContentVisible(boolean visible) {
        host.setVisible(visible);
    }

    @Override
    public void destroy() {
        host.destroy();
    }
}

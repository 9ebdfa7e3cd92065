/*
 * Flip-style layout strategy. createView puts the content view and the host view into one
 * container, makes that container the flip view's back face and a new placeholder its front face,
 * and returns the flip view. refresh updates the host and then resizes the flip view to the
 * container's current bounds. applyOrientation may request a screen orientation depending on how
 * the ad size fits. The container, flip view and host are shared by all methods of one instance.
 */
package com.yandex.mobile.ads.flip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.AdLayoutUtils;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.BoundsUpdater;
import com.yandex.mobile.ads.ParseUtils;
import com.yandex.mobile.ads.banner.host.FlipHost;
import com.yandex.mobile.ads.util.ViewBoundsUtils;

final class FlipContainer implements LayoutStrategy {

    /**
     * Back face of the flip view; holds the content view and the host view.
     */
    private final RelativeLayout container;

    private final AdLayoutUtils.FlipView flipView;

    private final FlipHost host;

    FlipContainer(Context context, FlipHost host) {
        this.host = host;

        // Both views are created once here, so every createView call adds into the same container
        // and flip view.
        this.container = AdLayoutUtils.ContainerFactory.createContainer(context);
        this.flipView = new AdLayoutUtils.FlipView(context);
    }

    @Override
    public View createView(View contentView, AdDataStore<String> data) {
        final Context context = contentView.getContext();

        // The same params are reused later for the front face, so the placeholder takes the
        // content's layout.
        final RelativeLayout.LayoutParams adLayoutParams =
                AdLayoutUtils.LayoutParamsFactory.createAdParams(context, data);
        container.addView(contentView, adLayoutParams);

        final RelativeLayout.LayoutParams hiddenLayoutParams =
                AdLayoutUtils.LayoutParamsFactory.createHiddenParams(context, contentView);
        final View hostView = host.getView();
        container.addView(hostView, hiddenLayoutParams);

        final RelativeLayout.LayoutParams placeholderLayoutParams =
                AdLayoutUtils.LayoutParamsFactory.createPlaceholderParams(context, data);
        final RelativeLayout placeholderContainer =
                AdLayoutUtils.ContainerFactory.createPlaceholder(context);
        flipView.setBackFace(container, placeholderLayoutParams);
        flipView.setFrontFace(placeholderContainer, adLayoutParams);

        final RelativeLayout.LayoutParams flipLayoutParams =
                AdLayoutUtils.LayoutParamsFactory.createAdParams(context, null);
        flipView.setLayoutParams(flipLayoutParams);

        return flipView;
    }

    @Override
    public void refresh() {
        host.refresh();

        // Bounds are read after the host refresh and pushed onto the flip view, so its size
        // follows the container.
        final Rect size = ViewBoundsUtils.getBounds(container);
        BoundsUpdater.update(flipView, size);
    }

    @Override
    public void applyOrientation(Activity activity, AdSize size) {
        final int orientation = activity.getResources().getConfiguration().orientation;
        final boolean fitsPortrait = ParseUtils.fitsPortrait(activity, size);
        final boolean fitsLandscape = ParseUtils.fitsLandscape(activity, size);

        // -1 means no orientation is requested. For example, fitsPortrait true and fitsLandscape
        // false selects toPortraitOrientation with the current orientation, while equal results
        // keep -1 and setRequestedOrientation is skipped.
        int screenOrientation = -1;
        if (fitsPortrait == fitsLandscape) {
            // Both checks agree: the requested orientation is left unchanged.
        } else if (fitsLandscape) {
            screenOrientation = ParseUtils.toLandscapeOrientation(orientation);
        } else {
            screenOrientation = ParseUtils.toPortraitOrientation(orientation);
        }
        if (-1 != screenOrientation) {
            activity.setRequestedOrientation(screenOrientation);
        }
    }

    @Override
    public void applyBackground(RelativeLayout view) {
        // setBackground exists from API 16; older versions use setBackgroundDrawable with the same
        // shared drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(AdLayoutUtils.ContainerBackground.flipDrawable);
        } else {
            view.setBackgroundDrawable(AdLayoutUtils.ContainerBackground.flipDrawable);
        }
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Visibility is delegated to the host; the container views themselves are not changed.
        host.setVisible(visible);
    }

    @Override
    public void destroy() {
        host.destroy();
    }
}

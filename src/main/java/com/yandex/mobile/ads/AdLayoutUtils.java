package com.yandex.mobile.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Views, layout parameters and backgrounds the ad layouts are built from.
 */
public final class AdLayoutUtils {

    private AdLayoutUtils() {
    }

    public static final class ContainerFactory {

        private ContainerFactory() {
        }

        /**
         * @return an empty container for the content view and the host view.
         */
        public static RelativeLayout createContainer(final Context context) {
            // Each call returns a new layout, so every ad gets a container of its own.
            return new RelativeLayout(context);
        }

        /**
         * @return an empty view that stands in the ad's place.
         */
        public static RelativeLayout createPlaceholder(final Context context) {
            // Also a new layout on each call, separate from the container.
            return new RelativeLayout(context);
        }
    }

    /**
     * Holds a back face and, over it, a front face.
     */
    public static final class FlipView extends RelativeLayout {

        private View backFace;
        private View frontFace;

        public FlipView(final Context context) {
            super(context);
        }

        /**
         * Replaces the back face, drawn below the front face.
         */
        public final void setBackFace(final View view, final RelativeLayout.LayoutParams params) {
            // The old face is removed before the new one is added, so at most one back face is a
            // child.
            removeView(backFace);
            backFace = view;
            // Index 0 puts the view first in drawing order, under every other child, including the
            // front face.
            addView(view, 0, params);
        }

        /**
         * Replaces the front face, drawn over the back face.
         */
        public final void setFrontFace(final View view, final RelativeLayout.LayoutParams params) {
            // The old front face is removed first, so at most one front face is a child.
            removeView(frontFace);
            frontFace = view;
            // Appended last, so it is drawn over the back face. The view must not already have a
            // parent.
            addView(view, params);
        }
    }

    public static final class LayoutParamsFactory {

        private LayoutParamsFactory() {
        }

        /**
         * @return parameters of the ad's size, centred in the parent; wrapping the content when
         * there is no ad data.
         */
        public static RelativeLayout.LayoutParams createAdParams(final Context context,
                final AdDataStore<String> data) {
            // Without data, the view wraps its content and gets no centring rule.
            if (data == null) {
                return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            final AdSize size = data.getAdSize();
            // The size is converted from dp. A 320x50 dp ad at density 2 becomes 640x100 px.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    toPixels(context, size.getWidth()), toPixels(context, size.getHeight()));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            return params;
        }

        /**
         * @return parameters of the ad's size, centred in the parent, for the view in its place.
         */
        public static RelativeLayout.LayoutParams createPlaceholderParams(final Context context,
                final AdDataStore<String> data) {
            return createAdParams(context, data);
        }

        /**
         * @return parameters of a 1 dp square at the top left corner of the anchor, which gets an
         * id if it has none.
         */
        public static RelativeLayout.LayoutParams createHiddenParams(final Context context,
                final View anchor) {
            // RelativeLayout rules refer to the anchor by id, and NO_ID cannot be referred to, so
            // the anchor gets a fresh generated id.
            if (anchor.getId() == View.NO_ID) {
                anchor.setId(View.generateViewId());
            }
            // 1 dp is 2 px at density 2, and also 2 px at density 1.5, because 1.5 rounds up.
            final int side = toPixels(context, 1);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(side, side);
            // The rules take effect only if the anchor is a sibling in the same RelativeLayout.
            params.addRule(RelativeLayout.ALIGN_LEFT, anchor.getId());
            params.addRule(RelativeLayout.ALIGN_TOP, anchor.getId());
            return params;
        }

        /**
         * @return parameters that fill the parent.
         */
        public static RelativeLayout.LayoutParams createDefaultParams() {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        private static int toPixels(final Context context, final int dp) {
            // Rounds to the nearest pixel: 50 dp at density 1.5 gives 75 px, and 1 dp at 0.75
            // gives 1 px.
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Solid backgrounds of the ad's root view, one per layout strategy.
     */
    public static final class ContainerBackground {

        /**
         * Black sits behind the flip layout and white behind the plain one. Each is one static
         * instance used by every ad.
         */
        public static final Drawable flipDrawable = new ColorDrawable(Color.BLACK);
        public static final Drawable plainDrawable = new ColorDrawable(Color.WHITE);

        private ContainerBackground() {
        }
    }
}

package com.yandex.mobile.ads;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Resizes a view to given bounds.
 */
public final class BoundsUpdater {

    private BoundsUpdater() {
    }

    /**
     * Gives the view the width and height of the bounds; it keeps its place in the parent. Empty
     * bounds (not laid out yet) leave the view as it is.
     */
    public static void update(final View view, final Rect bounds) {
        // Bounds with a width or height of zero or less count as empty.
        if (bounds.isEmpty()) {
            return;
        }
        // The view must already have layout params, either from its parent or set earlier.
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = bounds.width();
        params.height = bounds.height();
        // Setting the params again requests a new layout, so the new size takes effect.
        view.setLayoutParams(params);
    }
}

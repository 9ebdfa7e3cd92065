package com.yandex.mobile.ads.util;

import android.graphics.Rect;
import android.view.View;

public final class ViewBoundsUtils {

    private ViewBoundsUtils() {
    }

    /**
     * @return the view's bounds in its parent, as last laid out.
     */
    public static Rect getBounds(final View view) {
        // Before the first layout all four edges are 0, giving an empty Rect.
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}

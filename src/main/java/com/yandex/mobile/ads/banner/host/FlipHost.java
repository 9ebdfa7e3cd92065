package com.yandex.mobile.ads.banner.host;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * The host of an ad's content view: a view of its own that is laid out beside the content, and
 * the content's refresh, visibility and removal.
 */
public final class FlipHost {

    private final View contentView;
    private final View view;

    /**
     * @param visible whether the content starts visible.
     */
    FlipHost(final View contentView, final boolean visible) {
        // Package-private; instances come from ViewHolderFactory.
        this.contentView = contentView;
        // The host view has no parent until the caller adds it to a layout.
        this.view = new View(contentView.getContext());
        // Applied at construction, so the content starts in the requested state.
        setVisible(visible);
    }

    public final View getView() {
        return view;
    }

    /**
     * Has the content measured and laid out again.
     */
    public final void refresh() {
        // requestLayout has the content measured again, and invalidate redraws it even when its
        // size does not change.
        contentView.requestLayout();
        contentView.invalidate();
    }

    /**
     * Shows or hides the content; hidden, it keeps its place in the layout.
     */
    public final void setVisible(final boolean visible) {
        // INVISIBLE rather than GONE, so the content keeps its space in the layout.
        contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Takes the content view and the host's view out of the layout.
     */
    public final void destroy() {
        // Each view is removed only if its parent is a ViewGroup. A second call does nothing,
        // since both views then have no parent.
        detach(view);
        detach(contentView);
    }

    private static void detach(final View child) {
        final ViewParent parent = child.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(child);
        }
    }
}

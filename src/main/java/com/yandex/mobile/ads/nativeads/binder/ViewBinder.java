/*
 * Base for binders that hold one view weakly and reset it when the binder is built.
 */
package com.yandex.mobile.ads.nativeads.binder;

import android.view.View;

import java.lang.ref.WeakReference;

public abstract class ViewBinder<V extends View, T> {

	private final WeakReference<V> viewRef;

	public ViewBinder(V view) {
		// prepareView runs inside this constructor, before subclass fields are assigned, so
		// overrides must not rely on them; a null view leaves viewRef null.
		this.viewRef = view != null ? prepareView(view) : null;
	}

	public final V getView() {
		return viewRef != null ? viewRef.get() : null;
	}

	protected WeakReference<V> prepareView(V view) {
		final WeakReference<V> viewWeakReference = new WeakReference<V>(view);
		// A newly prepared view starts hidden, with no click or touch listener and not selected.
		view.setVisibility(View.GONE);
		view.setOnClickListener(null);
		view.setOnTouchListener(null);
		view.setSelected(false);
		return viewWeakReference;
	}

	public abstract boolean matches(V v, T data);

	public abstract void bind(V v, T data);
}

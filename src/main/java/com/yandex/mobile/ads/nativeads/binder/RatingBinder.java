/*
 * Parses a rating string onto a view that implements Rating, starting it at 0.
 */
package com.yandex.mobile.ads.nativeads.binder;

import android.util.Log;
import android.view.View;

import com.yandex.mobile.ads.nativeads.Rating;

import java.lang.ref.WeakReference;

public final class RatingBinder<V extends View & Rating> extends ViewBinder<V, String> {

	/**
	 * The cast is unchecked, so callers must pass a View that also implements Rating.
	 */
	@SuppressWarnings("unchecked")
	public RatingBinder(View view) {
		super((V) view);
	}

	@Override
	public WeakReference<V> prepareView(V view) {
		view.setRating(0);
		return super.prepareView(view);
	}

	@Override
	public boolean matches(V v, String data) {
		return true;
	}

	@Override
	public void bind(V v, String data) {
		try {
			float rating = Float.parseFloat(data);
			// Negative values clamp to 0, e.g. "-1.5" becomes 0 while "4.5" stays 4.5; unparsable
			// text such as "abc" only logs a warning and keeps the current rating.
			rating = Math.max(rating, 0);
			v.setRating(rating);
		} catch (NumberFormatException e) {
			Log.w("MobileAds", String.format("Could not parse rating value. Rating value is %s", data));
		}

	}
}

/*
 * Handles a click in the feedback popup menu. The clicked item's ID picks an entry from the item
 * list, whose URL is dispatched; a FEEDBACK event is recorded and, if the listener can close the
 * ad, the ad is closed. The context is held weakly, and the click is consumed in every case.
 */
package com.yandex.mobile.ads.nativeads.handler.feedback;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.yandex.mobile.ads.dispatcher.AdActionDispatcher;
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.model.action.FeedbackActionData.Item;
import com.yandex.mobile.ads.reporting.AdEvent;
import com.yandex.mobile.ads.reporting.AdEventReporter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * PopupMenu and its click listener exist from API 11.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
final class FeedbackMenuClickListener implements PopupMenu.OnMenuItemClickListener {

	private final List<Item> menuItems;

	private final AdEventReporter eventReporter;

	private final NativeAdEventListener eventListener;

	/**
	 * Held weakly so an open menu does not keep the context reachable.
	 */
	private final WeakReference<Context> contextRef;

	FeedbackMenuClickListener(Context context, List<Item> menuItems, AdEventReporter eventReporter, NativeAdEventListener eventListener) {
		this.menuItems = menuItems;
        this.eventReporter = eventReporter;
		this.eventListener = eventListener;
		this.contextRef = new WeakReference<>(context);
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		final Context context = contextRef.get();
		if (context != null) {
			final int itemId = menuItem.getItemId();
			// Item IDs are the list indices assigned by FeedbackMenuPresenter, e.g. ID 2 picks the
			// third item; an ID at or past the list size is ignored.
			if (itemId < menuItems.size()) {
				final Item feedbackItem = menuItems.get(itemId);
				AdActionDispatcher.dispatch(context, feedbackItem.getUrl());
                eventReporter.record(context, AdEvent.AdEventType.FEEDBACK);
				// Only a ClosableNativeAdEventListener closes the ad after the feedback.
				if (eventListener != null && eventListener instanceof ClosableNativeAdEventListener) {
					ClosableNativeAdEventListener closableListener =
							(ClosableNativeAdEventListener) eventListener;
					closableListener.closeNativeAd();
				}
			}
		}
		// The click is reported as handled even when the context was collected or the ID was out
		// of range.
		return true;
	}
}

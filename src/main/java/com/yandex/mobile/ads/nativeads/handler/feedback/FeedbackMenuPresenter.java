/*
 * Shows the feedback items as a popup menu anchored to the ad's view registered as "feedback".
 * Each item's title is added with its list index as the menu ID, and FeedbackMenuClickListener
 * maps the clicked ID back to the same list, so the list order must not change between showing and
 * clicking. Nothing is shown below API 11, without an anchor view or with no items.
 */
package com.yandex.mobile.ads.nativeads.handler.feedback;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdEventReporter;
import com.yandex.mobile.ads.nativeads.model.action.FeedbackActionData;
import com.yandex.mobile.ads.nativeads.model.action.FeedbackActionData.Item;
import com.yandex.mobile.ads.reporting.AdEventReporter;

import java.util.List;

public final class FeedbackMenuPresenter {

    private final AdEventReporter eventReporter;

	private final NativeAdEventReporter viewProvider;

	private final FeedbackMenuHelper menuHelper;

	private final NativeAdEventListener eventListener;

	public FeedbackMenuPresenter(AdEventReporter eventReporter, NativeAdEventReporter viewProvider, NativeAdEventListener eventListener) {
        this.eventReporter = eventReporter;
		this.viewProvider = viewProvider;
		this.eventListener = eventListener;
		this.menuHelper = new FeedbackMenuHelper();
	}

	public void showFeedbackMenu(Context context, FeedbackActionData actionData) {
		final View anchorView = viewProvider.findView("feedback");
		// PopupMenu needs API 11 and the menu needs an anchor; without either the call does
		// nothing.
		if (anchorView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return;
		}

		final List<Item> items = actionData.getItems();
		if (!items.isEmpty()) {
			// Any failure while building or showing the menu is swallowed, so the user simply sees
			// no menu.
			try {
				final PopupMenu popupMenu;
				// The constructor taking a gravity exists from API 19; RIGHT aligns the menu with
				// the anchor's right side.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					popupMenu = new PopupMenu(context, anchorView, Gravity.RIGHT);
				} else {
					popupMenu = new PopupMenu(context, anchorView);
				}
				final Menu menu = popupMenu.getMenu();
				for (int i = 0; i < items.size(); i++) {
					final CharSequence itemTitle = items.get(i).getTitle();
					// Group and order are 0 for every item, so the menu keeps insertion order and
					// the ID is the index i.
					menu.add(0, i, 0, itemTitle);
				}
				
				final PopupMenu.OnMenuItemClickListener clickListener =
						new FeedbackMenuClickListener(context, items, eventReporter, eventListener);
				popupMenu.setOnMenuItemClickListener(clickListener);
				popupMenu.show();
			} catch (Exception exception) {
				// ignored
			}
		}
	}
}

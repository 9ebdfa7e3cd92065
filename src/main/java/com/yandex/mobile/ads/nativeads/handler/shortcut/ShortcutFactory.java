/*
 * Builds square icon assets for shortcut actions. The icon side is fixed at construction from the
 * launcher icon size, createIconAsset wraps an icon URL in an ImageAsset of that size, and
 * buildShortcuts walks an ad response's content and its actions' content, collecting one asset per
 * shortcut action into a single list.
 */
package com.yandex.mobile.ads.nativeads.handler.shortcut;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.yandex.mobile.ads.nativeads.model.ActionInfo;
import com.yandex.mobile.ads.nativeads.model.AdContent;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;
import com.yandex.mobile.ads.nativeads.model.NativeAdResponse;
import com.yandex.mobile.ads.nativeads.model.action.ActionData;
import com.yandex.mobile.ads.nativeads.model.action.ShortcutActionData;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutFactory {

	private final int iconSize;

	public ShortcutFactory(Context context) {
		iconSize = computeIconSize(context);
	}

	/**
	 * Starts from the app_icon_size dimension rounded to whole pixels (47.6 becomes 48), then on
	 * API 11 and later takes the launcher's large icon size instead; if that lookup throws, the
	 * dimension value stays.
	 */
	private static int computeIconSize(Context context) {
		int appIconSize = Math.round(context.getResources().getDimension(
				android.R.dimen.app_icon_size));
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ActivityManager activityManager =
						(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				appIconSize = activityManager.getLauncherLargeIconSize();
			}
		} catch (Exception exception) {
			// ignored
		}
		return appIconSize;
	}

	private List<ImageAsset> collectShortcuts(final AdContent adContent,
			final List<ImageAsset> imageAssetsList) {
		// Null content or a null action list adds nothing; each ShortcutActionData adds one asset,
		// in order, with no de-duplication, so the same icon URL twice gives two assets.
		if (adContent != null) {
			final List<ActionData> actions = adContent.getActions();
			if (actions != null) {
				for (final ActionData actionData : actions) {
					if (actionData instanceof ShortcutActionData) {
						final ShortcutActionData shortcutActionData = (ShortcutActionData) actionData;
						ImageAsset iconAsset = createIconAsset(shortcutActionData.getIcon());
						imageAssetsList.add(iconAsset);
					}
				}
			}
		}
		// The given list is filled in place and returned, so calls can share one list.
		return imageAssetsList;
	}

	/**
	 * The icon URL is stored as the asset name, and width and height both equal iconSize.
	 */
	final ImageAsset createIconAsset(String iconUrl) {
		ImageAsset iconAsset = new ImageAsset();
		iconAsset.setName(iconUrl);
		iconAsset.setHeight(iconSize);
		iconAsset.setWidth(iconSize);
		return iconAsset;
	}

	/**
	 * Top-level content comes first, then each ActionInfo's content in order; e.g. one shortcut in
	 * the content and one in each of two actions yields three assets.
	 */
	public List<ImageAsset> buildShortcuts(final NativeAdResponse nativeAd) {
		final List<ImageAsset> shortcuts = new ArrayList<ImageAsset>();
		collectShortcuts(nativeAd.getContent(), shortcuts);
		final List<ActionInfo> actions = nativeAd.getActions();
		if (actions != null) {
			for (final ActionInfo actionInfo : actions) {
				collectShortcuts(actionInfo.getContent(), shortcuts);
			}
		}
		return shortcuts;
	}
}

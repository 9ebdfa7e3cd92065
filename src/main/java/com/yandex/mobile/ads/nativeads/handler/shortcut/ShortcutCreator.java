/*
 * Adds a home screen shortcut for an ad URL. The URL is first wrapped in an ACTION_VIEW intent
 * that must resolve on the device, then the icon is loaded at launcher size through
 * ShortcutFactory and the ImageLoader, and only after both succeed is a SHORTCUT event recorded
 * and an INSTALL_SHORTCUT broadcast sent. Any failed step ends the call quietly.
 */
package com.yandex.mobile.ads.nativeads.handler.shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yandex.mobile.ads.nativeads.ImageLoader;
import com.yandex.mobile.ads.nativeads.NativeAdEventReporter;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;
import com.yandex.mobile.ads.nativeads.model.action.ShortcutActionData;
import com.yandex.mobile.ads.nativeads.utils.DeviceCapabilities;
import com.yandex.mobile.ads.reporting.AdEvent;
import com.yandex.mobile.ads.reporting.AdEventReporter;

public final class ShortcutCreator {

    private final AdEventReporter eventReporter;

    private final ImageLoader imageLoader;

    private final ShortcutFactory shortcutFactory;

	private final DeviceCapabilities deviceChecker;

	public ShortcutCreator(Context context, AdEventReporter eventReporter, NativeAdEventReporter viewProvider) {
        this.eventReporter = eventReporter;
        this.imageLoader = viewProvider.getImageLoader();
		this.shortcutFactory = new ShortcutFactory(context);
		this.deviceChecker = new DeviceCapabilities(context);
	}

	public void createShortcut(final Context context, final ShortcutActionData shortcutActionData) {
		String url = shortcutActionData.getUrl();
		Intent viewUriIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Stop early when no installed activity can open the URL, so the shortcut never targets a
		// link nothing handles.
		if (!deviceChecker.canResolve(viewUriIntent)) {
			return;
		}

		String iconUrl = shortcutActionData.getIcon();
		final ImageAsset iconAsset = shortcutFactory.createIconAsset(iconUrl);

		// Without a bitmap no shortcut is made and no event is recorded.
		final Bitmap shortcutBitmap = imageLoader.loadBitmap(iconAsset);
		if (shortcutBitmap == null) {
			return;
		}

		// The event is recorded before the broadcast, so it counts even if sending fails.
		eventReporter.record(context, AdEvent.AdEventType.SHORTCUT);

		String title = shortcutActionData.getTitle();
		final Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, shortcutBitmap);
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, viewUriIntent);
		// duplicate=false asks the launcher not to add a second identical shortcut.
		addShortcutIntent.putExtra("duplicate", false);

		try {
			// A failing broadcast is swallowed; the caller gets no signal.
			context.sendBroadcast(addShortcutIntent);
		} catch (Exception exception) {
			// ignored
		}
	}
}

/*
 * Answers device questions about intents and permissions through this app's PackageManager.
 */
package com.yandex.mobile.ads.nativeads.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class DeviceCapabilities {

	private final String packageName;

	private final PackageManager packageManager;

	public DeviceCapabilities(Context context) {
		packageName = context.getPackageName();
		packageManager = context.getPackageManager();
	}

	public boolean canResolve(Intent intent) {
		// Flags 0 applies no extra match filter; a null or empty result means nothing can handle
		// the intent.
		final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
		return list != null && !list.isEmpty();
	}

	public boolean hasPermission(String permission) {
		// Checks the permission for this app's own package; any exception counts as not granted.
		try {
			return packageManager.checkPermission(permission, packageName)
					== PackageManager.PERMISSION_GRANTED;
		} catch (Exception exception) {
			// ignored
		}

		return false;
	}
}

package com.vungle.publisher;

import android.content.Context;

/**
 * The publisher's app: its app id and its package name.
 */
public class AppInfo {

    private final String appId;
    private final String bundleId;

    public AppInfo(Context context, String appId) {
        this.appId = appId;
        // The package name is read once, when the object is constructed.
        this.bundleId = context.getPackageName();
    }

    public final String getAppId() {
        return appId;
    }

    public final String getBundleId() {
        return bundleId;
    }
}

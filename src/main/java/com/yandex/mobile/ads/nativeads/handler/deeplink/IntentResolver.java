/*
 * Turns preferred packages into intents with IntentBuilder and returns the first one the device
 * can handle, checked through DeviceCapabilities.
 */
package com.yandex.mobile.ads.nativeads.handler.deeplink;

import android.content.Context;
import android.content.Intent;

import com.yandex.mobile.ads.nativeads.model.action.deeplink.PreferredPackage;
import com.yandex.mobile.ads.nativeads.utils.DeviceCapabilities;

import java.util.List;

final class IntentResolver {

    private final DeviceCapabilities deviceChecker;
    
    private final IntentBuilder intentBuilder;

    IntentResolver(Context context) {
        this.deviceChecker = new DeviceCapabilities(context);
        this.intentBuilder = new IntentBuilder();
    }

    final Intent findResolvableIntent(List<PreferredPackage> preferredPackages) {
        // Packages are tried in list order and the first intent with at least one matching
        // activity wins; an empty list or no match gives null.
        for (PreferredPackage intentData : preferredPackages) {
            final Intent intent = IntentBuilder.buildIntent(intentData);
            if (deviceChecker.canResolve(intent)) {
                return intent;
            }
        }
        return null;
    }

}

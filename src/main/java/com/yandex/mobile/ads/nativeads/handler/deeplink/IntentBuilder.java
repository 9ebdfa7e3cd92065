package com.yandex.mobile.ads.nativeads.handler.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.yandex.mobile.ads.nativeads.model.action.deeplink.PreferredPackage;

import java.util.Map;

final class IntentBuilder {

    /**
     * A VIEW intent for the package's URL, limited to that package. Extras keep their JSON type
     * when it is a boolean or number; any other value is put as its text.
     */
    static Intent buildIntent(final PreferredPackage preferredPackage) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(preferredPackage.getUrl()));
        // Only that app may take the intent; if it is not installed, starting the intent fails
        // instead of falling back.
        intent.setPackage(preferredPackage.getPackageName());
        final Map<String, Object> extras = preferredPackage.getExtras();
        if (extras != null) {
            for (final Map.Entry<String, Object> extra : extras.entrySet()) {
                final String key = extra.getKey();
                final Object value = extra.getValue();
                if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    // Integer is tested before Long, so each keeps its own extra type; Float and
                    // other numbers fall to text.
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (Long) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (Double) value);
                } else {
                    // String.valueOf turns a null value into the text null, and a nested object
                    // into its text.
                    intent.putExtra(key, String.valueOf(value));
                }
            }
        }
        return intent;
    }
}

package com.vungle.publisher;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Reads the device identifiers from the platform. Each is null where the platform has none.
 */
public class DeviceIdProvider {

    private final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * No advertising-id service is available here.
     */
    public String getAdvertisingId() {
        // Always null, so callers must handle a missing advertising id.
        return null;
    }

    public String getDeviceUid() {
        // Returns null where the setting has no value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getMacAddress() {
        // The Wi-Fi service is looked up through the application context.
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Returns null when the device has no Wi-Fi service.
        return wifi != null ? wifi.getConnectionInfo().getMacAddress() : null;
    }
}

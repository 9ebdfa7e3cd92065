package com.vungle.publisher;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's current locale language and time zone.
 */
public class DeviceInfo {

    public String getLanguage() {
        // Read on each call, so the value follows locale changes while the app runs.
        return Locale.getDefault().getLanguage();
    }

    public String getTimeZone() {
        // Also read on each call, so the value follows time-zone changes while the app runs.
        return TimeZone.getDefault().getID();
    }
}

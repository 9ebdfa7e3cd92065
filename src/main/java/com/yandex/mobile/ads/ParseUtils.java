package com.yandex.mobile.ads;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parsing and screen-fitting helpers shared by the SDK's parts.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    public static List<String> toList(final String[] array) {
        // The elements are copied into an ArrayList, so the list can grow. Arrays.asList alone is
        // fixed-size.
        return new ArrayList<String>(Arrays.asList(array));
    }

    /**
     * @return the number, or 0 for null or text that is not a number.
     */
    public static int parseInt(final String value) {
        try {
            // Integer.parseInt throws NumberFormatException for null, so null also gives 0. So do
            // " 42" and "2147483648", which overflows.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @return the int under the key, or the fallback when it is absent or not a number.
     */
    public static int optInt(final JSONObject json, final String key, final int fallback) {
        // optInt coerces numeric strings and doubles: "12" gives 12, and 3.9 gives 3.
        return json.optInt(key, fallback);
    }

    /**
     * Whether the ad fits the screen held in portrait: the shorter side across, the longer down.
     */
    public static boolean fitsPortrait(final Activity activity, final AdSize size) {
        // Width is checked against the shorter side and height against the longer.
        return fits(activity, size.getWidth(), size.getHeight());
    }

    /**
     * Whether the ad fits the screen held in landscape: the longer side across, the shorter down.
     */
    public static boolean fitsLandscape(final Activity activity, final AdSize size) {
        // The sides are swapped for landscape. A 480x320 dp ad fails portrait on a 360x640 dp
        // screen (480 > 360) but fits landscape.
        return fits(activity, size.getHeight(), size.getWidth());
    }

    /**
     * Whether the first length (dp) fits the screen's shorter side and the second its longer one.
     */
    private static boolean fits(final Activity activity, final int shorterSide, final int longerSide) {
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // min and max make the result independent of the current orientation. At 720x1280 px and
        // density 2, shorter is 360 dp and longer is 640 dp.
        final float shorter = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        final float longer = Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        // Equal sizes count as fitting.
        return shorterSide <= shorter && longerSide <= longer;
    }

    /**
     * @param orientation the current configuration orientation.
     * @return the requested orientation that holds the screen in portrait.
     */
    public static int toPortraitOrientation(final int orientation) {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * @param orientation the current configuration orientation.
     * @return the requested orientation that holds the screen in landscape.
     */
    public static int toLandscapeOrientation(final int orientation) {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}

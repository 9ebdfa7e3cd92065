/*
 * Checks how ActionHandler treats a deeplink action. It tries the preferred packages in order and
 * starts the first one whose intent the package manager can resolve, carrying that package's URI
 * and extras. When none resolves, it opens the fallback URL. A MobileAds log entry starting with
 * deeplink is expected only when a preferred package is started.
 */
package com.yandex.mobile.ads.nativeads.handler.deeplink;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.yandex.mobile.ads.nativeads.action.ActionExecutor;
import com.yandex.mobile.ads.nativeads.model.action.deeplink.DeeplinkActionData;
import com.yandex.mobile.ads.nativeads.model.action.deeplink.PreferredPackage;
import com.yandex.mobile.ads.reporting.AdEventReporter;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs one deeplink action through a new handler and returns the next intent the activity
     * started, as Robolectric recorded it.
     */
    private Intent handle(PreferredPackage... packages) {
        new ActionHandler(activity, AdEventReporter.getInstance(activity), new ActionExecutor())
                .handleAction(activity, new DeeplinkActionData("deeplink", "http://h/f", List.of(packages)));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsFirstResolvingPackage() {
        Intent resolvable = new Intent(Intent.ACTION_VIEW, Uri.parse("b://open")).setPackage("com.b");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(resolvable, new ResolveInfo());
        Intent started = handle(new PreferredPackage("com.a", "a://open", null),
                new PreferredPackage("com.b", "b://open", Map.of("n", 2, "s", "v")));
        assertEquals("com.b", started.getPackage());
        assertEquals(Uri.parse("b://open"), started.getData());
        // Extras of mixed types keep their types: n comes back as the int 2 and s as a string.
        assertEquals(2, started.getIntExtra("n", 0));
        assertEquals("v", started.getStringExtra("s"));
        assertTrue(ShadowLog.getLogsForTag("MobileAds").get(0).msg.startsWith("deeplink"));
    }

    @Test
    public void opensFallbackWhenNothingResolves() {
        // No intent is registered with the package manager here, so com.a cannot resolve and the
        // fallback address is used without a log entry.
        Intent started = handle(new PreferredPackage("com.a", "a://open", null));
        assertEquals(Uri.parse("http://h/f"), started.getData());
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
    }
}

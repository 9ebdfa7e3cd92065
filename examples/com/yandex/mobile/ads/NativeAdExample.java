package com.yandex.mobile.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.yandex.mobile.ads.media.request.CacheRequest;
import com.yandex.mobile.ads.nativeads.action.ActionExecutor;
import com.yandex.mobile.ads.nativeads.handler.deeplink.ActionHandler;
import com.yandex.mobile.ads.nativeads.loader.NativeAdDetailsLoader;
import com.yandex.mobile.ads.nativeads.model.NativeAdDetails;
import com.yandex.mobile.ads.nativeads.model.action.ActionData;
import com.yandex.mobile.ads.nativeads.model.action.deeplink.DeeplinkActionData;
import com.yandex.mobile.ads.reporting.AdEventReporter;

import loopback.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Loads a native ad's JSON from the loopback host, parses its actions and handles its deeplink:
 * first with the preferred app missing (the fallback URL opens), then with it installed.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdExample {

    @Test
    public void run() throws Exception {
        try (LoopbackServer host = new LoopbackServer()) {
            // The fallback and feedback URLs are built with host.url, so they point at this
            // loopback server's own port.
            host.serve("/ad", "{\"actions\": ["
                    + "{\"type\": \"deeplink\", \"fallbackUrl\": \"" + host.url("/landing") + "\","
                    + " \"preferredPackages\": [{\"package\": \"com.example.shop\","
                    + " \"url\": \"shop://item/42\", \"extras\": {\"campaign\": \"spring\"}}]},"
                    + "{\"type\": \"feedback\", \"items\": [{\"title\": \"Not interested\","
                    + " \"url\": \"" + host.url("/hide") + "\"}]},"
                    + "{\"type\": \"close\"}, {\"type\": \"poll\"}]}");
            NativeAdDetails ad = new NativeAdDetailsLoader().load(new CacheRequest(host.url("/ad")));
            // This stays null if no parsed action is a DeeplinkActionData, and the handler then
            // receives null.
            DeeplinkActionData deeplink = null;
            for (ActionData action : ad.getContent().getActions()) {
                System.out.println("action: " + action.getType());
                if (action instanceof DeeplinkActionData) {
                    deeplink = (DeeplinkActionData) action;
                }
            }

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ActionHandler handler = new ActionHandler(activity,
                    AdEventReporter.getInstance(activity), new ActionExecutor());
            handler.handleAction(activity, deeplink);
            // getNextStartedActivity removes the recorded intent, so the second print sees only
            // the start caused by the second call.
            print("shop app missing", shadowOf(activity).getNextStartedActivity());

            // The registered intent matches the preferred deeplink in action, data and package, so
            // the package manager now reports a handler for it.
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("shop://item/42"))
                            .setPackage("com.example.shop"), new ResolveInfo());
            handler.handleAction(activity, deeplink);
            print("shop app installed", shadowOf(activity).getNextStartedActivity());
            for (ShadowLog.LogItem event : ShadowLog.getLogsForTag("MobileAds")) {
                System.out.println("event recorded: " + event.msg);
            }
        }
    }

    private static void print(String when, Intent intent) {
        System.out.println(when + ": opens " + intent.getData()
                + (intent.getPackage() != null ? " in " + intent.getPackage()
                        + " with campaign=" + intent.getStringExtra("campaign") : ""));
    }
}

/*
 * Carries out a deeplink action. The IntentResolver picks the first preferred package whose intent
 * some installed activity can handle; that intent is then started from an Activity found through
 * the given context and a DEEPLINK event is recorded. When no package resolves, the fallback URL
 * goes to the ActionExecutor instead.
 */
package com.yandex.mobile.ads.nativeads.handler.deeplink;

import android.content.Context;
import android.content.Intent;

import com.yandex.mobile.ads.nativeads.action.ActionExecutor;
import com.yandex.mobile.ads.nativeads.model.action.deeplink.DeeplinkActionData;
import com.yandex.mobile.ads.nativeads.model.action.deeplink.PreferredPackage;
import com.yandex.mobile.ads.reporting.AdEvent;
import com.yandex.mobile.ads.reporting.AdEventReporter;
import com.yandex.mobile.ads.utils.ActivityFinder;

import java.util.List;

public final class ActionHandler {

    private final AdEventReporter eventReporter;

    private final ActivityFinder activityFinder;

    private final ActionExecutor urlOpener;

    private final IntentResolver intentResolver;

    public ActionHandler(Context context, AdEventReporter eventReporter, ActionExecutor urlOpener) {
        this.eventReporter = eventReporter;
        this.urlOpener = urlOpener;
        this.activityFinder = new ActivityFinder();
        this.intentResolver = new IntentResolver(context);
    }

    public void handleAction(Context context, DeeplinkActionData deeplinkActionData) {
        final List<PreferredPackage> intentsDataList = deeplinkActionData.getIntents();
        final Intent intent = intentResolver.findResolvableIntent(intentsDataList);
        if (intent != null) {
            // Starting the intent needs an Activity reached from the given context; when none is
            // found nothing happens, with no fallback and no event.
            final Context activity = ActivityFinder.findActivity(context);
            if (activity != null) {
                eventReporter.record(context, AdEvent.AdEventType.DEEPLINK);
                activity.startActivity(intent);
            }
        } else {
        	// The fallback URL is used only when no preferred package resolves.
        	String fallbackUrl = deeplinkActionData.getFallbackUrl();
			urlOpener.execute(context, fallbackUrl);
		}
    }

}

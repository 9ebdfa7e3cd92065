/*
 * Tests, under Robolectric, that the feedback menu presenter turns the items of a feedback action
 * into a popup menu. Picking an item must start an activity for the item's address, write a log
 * line and call the close listener. Each test goes through show(), which builds the presenter over
 * a given map of views. The second test checks that no popup appears when that map has no
 * "feedback" entry.
 */
package com.yandex.mobile.ads.nativeads.handler.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdEventReporter;
import com.yandex.mobile.ads.nativeads.model.action.FeedbackActionData;
import com.yandex.mobile.ads.reporting.AdEventReporter;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class FeedbackMenuPresenterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The action type here is "feedback", the same string the first test uses as the key of its
     * view map; its one item gives the menu's only entry.
     */
    private final FeedbackActionData data = new FeedbackActionData("feedback",
            List.of(new FeedbackActionData.Item("Hide", "http://h/hide")));
    /**
     * Set only by the close listener lambda in show(); JUnit builds a fresh instance for each
     * test, so it starts false every time.
     */
    private boolean closed;

    /**
     * The cast gives the lambda the ClosableNativeAdEventListener type, so the close callback is
     * what sets closed; the second reporter argument is null because no images are needed.
     */
    private void show(Map<String, View> views) {
        new FeedbackMenuPresenter(AdEventReporter.getInstance(activity),
                new NativeAdEventReporter(views, null), (ClosableNativeAdEventListener) () -> closed = true)
                .showFeedbackMenu(activity, data);
    }

    @Test
    public void clickOpensItemAndCloses() {
        show(Map.of("feedback", new View(activity)));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Hide", popup.getMenu().getItem(0).getTitle());
        // The click listener is called directly through the shadow with item 0, not through a real
        // tap.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        assertEquals(Uri.parse("http://h/hide"), shadowOf(activity).getNextStartedActivity().getData());
        // The first "MobileAds" log entry must begin with "feedback", the action's type.
        assertTrue(ShadowLog.getLogsForTag("MobileAds").get(0).msg.startsWith("feedback"));
        assertTrue(closed);
    }

    @Test
    public void noMenuWithoutFeedbackView() {
        show(Map.of());
        // getLatestPopupMenu gives null here because no popup was shown during this test.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
    }
}

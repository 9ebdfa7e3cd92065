/*
 * Exercises the strategies returned by LayoutStrategyFactory.create on a fixed 360 x 640 dp
 * screen. With arguments (true, true) the content and a host share one RelativeLayout. With (true,
 * false) the content sits in a container behind a placeholder sized to the ad. The show helpers
 * build the strategy's view for a 160 x 50 dp ad, attach it to an activity and idle the main
 * looper, so widths and heights come from a real layout pass. Other tests cover requested
 * orientation, background drawables, and showing, hiding and removing content.
 */
package com.yandex.mobile.ads.flip;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
import static com.yandex.mobile.ads.flip.LayoutStrategyFactory.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.AdLayoutUtils;
import com.yandex.mobile.ads.AdSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutStrategyFactoryTest {

    private Activity activity;
    private View content;

    @Before
    public void setUp() {
        // setup() drives the activity through its start-up lifecycle so it has a window that the
        // views can be attached to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new View(activity);
    }

    /** Lays out the strategy's view for a 160 x 50 dp ad (320 x 100 px at xhdpi). */
    private ViewGroup show(LayoutStrategy strategy) {
        return show(strategy, false);
    }

    /** Refreshing in the same frame, before the first layout pass, must not leave it 0 x 0. */
    private ViewGroup show(LayoutStrategy strategy, boolean refreshFirst) {
        final View view = strategy.createView(content,
                new AdDataStore<String>("ad", new AdSize(160, 50), null));
        final FrameLayout root = new FrameLayout(activity);
        root.addView(view);
        activity.setContentView(root);
        if (refreshFirst) {
            strategy.refresh();
        }
        // Idling runs the pending measure and layout passes; without it every width and height
        // would still read 0.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) view;
    }

    @Test
    public void plainHoldsContentAndHostInOneContainer() {
        final ViewGroup view = show(create(content, true, true));
        assertTrue(view instanceof RelativeLayout);
        assertEquals(2, view.getChildCount());
        assertSame(content, view.getChildAt(0));
        // In the plain layout the content takes the container's full width.
        assertEquals(view.getWidth(), content.getWidth());
    }

    @Test
    public void flipHasContainerBehindAdSizedPlaceholder() {
        final ViewGroup view = show(create(content, true, false));
        final ViewGroup back = (ViewGroup) view.getChildAt(0);
        final ViewGroup front = (ViewGroup) view.getChildAt(1);
        // The content is moved into the back container, which holds a second child as well, while
        // the front placeholder stays empty.
        assertSame(back, content.getParent());
        assertEquals(2, back.getChildCount());
        assertEquals(0, front.getChildCount());
        assertEquals(320, front.getWidth());
        assertEquals(100, front.getHeight());
        // The content is sized to the ad's 320 px, not to the 720 px screen width (360 dp at
        // density 2).
        assertEquals(320, content.getWidth());
    }

    @Test
    public void refreshLaysContentOutAndSizesFlipViewAsContainer() {
        final LayoutStrategy strategy = create(content, true, false);
        // show with refreshFirst has already refreshed once before layout; this second refresh
        // runs after layout and must request a new layout of the content and set the flip view's
        // layout params to the ad size in pixels.
        final ViewGroup view = show(strategy, true);
        strategy.refresh();
        assertTrue(content.isLayoutRequested());
        assertEquals(320, view.getLayoutParams().width);
        assertEquals(100, view.getLayoutParams().height);
    }

    @Test
    public void flipRequestsTheOnlyOrientationTheAdFits() {
        final LayoutStrategy strategy = create(content, true, false);
        // On a 360 x 640 dp screen a 320 x 500 ad fits only in portrait (500 is more than 360),
        // and a 600 x 300 ad fits only in landscape (600 is more than 360), so each call forces
        // that orientation.
        strategy.applyOrientation(activity, new AdSize(320, 500));
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        strategy.applyOrientation(activity, new AdSize(600, 300));
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void orientationStaysWhenBothFitOrLayoutIsPlain() {
        // A 320 x 50 ad fits either way, and the plain strategy leaves orientation alone even for
        // 600 x 300, so the activity's request is never changed.
        create(content, true, false).applyOrientation(activity, new AdSize(320, 50));
        create(content, true, true).applyOrientation(activity, new AdSize(600, 300));
        assertEquals(SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void backgroundFollowsStrategy() {
        final RelativeLayout flipRoot = new RelativeLayout(activity);
        final RelativeLayout plainRoot = new RelativeLayout(activity);
        create(content, true, false).applyBackground(flipRoot);
        create(content, true, true).applyBackground(plainRoot);
        assertSame(AdLayoutUtils.ContainerBackground.flipDrawable, flipRoot.getBackground());
        assertSame(AdLayoutUtils.ContainerBackground.plainDrawable, plainRoot.getBackground());
    }

    @Test
    public void hostShowsHidesAndRemovesContent() {
        // With arguments (false, true) the content starts invisible after layout;
        // setContentVisible shows it, and destroy leaves the strategy's view with no children.
        final LayoutStrategy strategy = create(content, false, true);
        final ViewGroup view = show(strategy);
        assertEquals(View.INVISIBLE, content.getVisibility());
        strategy.setContentVisible(true);
        assertEquals(View.VISIBLE, content.getVisibility());
        strategy.destroy();
        assertEquals(0, view.getChildCount());
    }
}

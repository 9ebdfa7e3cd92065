package com.yandex.mobile.ads.flip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Lays out a 320 x 50 dp text ad in a flip view and in a plain container, prints each view tree
 * with sizes in pixels, and the orientation each asks for a 400 x 300 dp ad (only landscape
 * fits it on Robolectric's 320 x 470 dp screen; the plain one never asks).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowFlipAd {

    @Test
    public void show() {
        for (final boolean noFlip : new boolean[] {false, true}) {
            final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final TextView content = new TextView(activity);
            content.setText("An ad");
            final LayoutStrategy strategy = LayoutStrategyFactory.create(content, true, noFlip);
            final View view = strategy.createView(content,
                    new AdDataStore<String>("ad", new AdSize(320, 50), null));
            final FrameLayout root = new FrameLayout(activity);
            root.addView(view);
            activity.setContentView(root);
            shadowOf(Looper.getMainLooper()).idle();
            strategy.refresh();
            strategy.applyOrientation(activity, new AdSize(400, 300));
            print(view, "");
            System.out.println("requested orientation: " + activity.getRequestedOrientation());
            strategy.destroy();
        }
    }

    private static void print(final View view, final String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Checks that the tracker forwards activity pause and resume callbacks to observers and registers
 * its callback on the Application. Removing the last observer must take that callback off the
 * Application again. The test counts the Application's private callback list through reflection to
 * confirm nothing is left behind, then adds the observer again to show the tracker can register a
 * second time.
 */
package com.yandex.mobile.ads.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    @Test
    public void tellsObserversAndUnregistersWhenTheLastLeaves() {
        Application application = RuntimeEnvironment.getApplication();
        // This is the framework's private list of registered callbacks; comparing its size before
        // and after shows whether the tracker left a registration behind.
        List<?> callbacks = ReflectionHelpers.getField(application, "mActivityLifecycleCallbacks");
        int before = callbacks.size();
        List<String> events = new ArrayList<>();
        ActivityObserver observer = new ActivityObserver() {
            @Override
            public void onActivityPaused(Activity activity) {
                events.add("paused");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                events.add("resumed");
            }
        };
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();

        tracker.addObserver(application, observer);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause();
        assertEquals(Arrays.asList("resumed", "paused"), events);

        // removeObserver is given the Activity, not the Application, yet the Application's list
        // shrinks, so the tracker reaches the Application through the activity.
        tracker.removeObserver(controller.get(), observer);
        assertEquals(before, callbacks.size());

        tracker.addObserver(application, observer);
        // Only this one resume is added after re-registering, so the earlier registration delivers
        // nothing twice.
        controller.resume();
        assertEquals(Arrays.asList("resumed", "paused", "resumed"), events);
    }
}

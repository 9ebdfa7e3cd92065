/*
 * Process-wide tracker that forwards activity pause and resume events to its observers. Adding the
 * first observer registers lifecycle callbacks on the application; removing the last one, or an
 * activity stop seen with no observers left, unregisters them. Observers sit in a WeakHashMap, so
 * one no longer strongly referenced elsewhere drops out without removeObserver. observersLock
 * guards both the map and the registered flag.
 */
package com.yandex.mobile.ads.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
final class ActivityLifecycleTracker implements AppStateTracker {

    private final Object observersLock = new Object();

    /**
     * Used as a weak set; the values are always null.
     */
    private final Map<ActivityObserver, Void> observers = new WeakHashMap<ActivityObserver, Void>();

    private static final Object instanceLock = new Object();

    /**
     * Volatile so the unlocked check in getInstance() sees a fully built tracker.
     */
    private static volatile ActivityLifecycleTracker instance;

    private boolean registered;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(
                final Activity activity,
                final Bundle savedInstanceState
        ) {
            // do nothing
        }

        @Override
        public void onActivityDestroyed(
                final Activity activity
        ) {
            // do nothing
        }

        @Override
        public void onActivityPaused(
                final Activity activity
        ) {
            synchronized (observersLock) {
                final Set<ActivityObserver> copy;
                // Iterating a copy lets an observer add or remove observers during the callback
                // without a ConcurrentModificationException; the lock is reentrant for the same
                // thread, so such calls do not deadlock.
                copy = new HashSet<ActivityObserver>(observers.keySet());
                for (final ActivityObserver observer : copy) {
                    observer.onActivityPaused(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(
                final Activity activity
        ) {
            synchronized (observersLock) {
                final Set<ActivityObserver> copy;
                // Same copy-then-notify pattern as onActivityPaused; observers run while the lock
                // is held, so a slow observer delays other threads adding or removing observers.
                copy = new HashSet<ActivityObserver>(observers.keySet());
                for (final ActivityObserver observer : copy) {
                    observer.onActivityResumed(activity);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(
                final Activity activity,
                final Bundle outState
        ) {
            // do nothing
        }

        @Override
        public void onActivityStarted(
                final Activity activity
        ) {
            // do nothing
        }

        @Override
        public void onActivityStopped(
                final Activity activity
        ) {
            synchronized (observersLock) {
                // Covers observers dropped by garbage collection, which never call removeObserver,
                // so the callbacks still get unregistered.
                if (observers.isEmpty()) {
                    unregister(activity);
                }
            }
        }

    };

    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void addObserver(
            final Context context,
            final ActivityObserver observer
    ) {
        synchronized (observersLock) {
            observers.put(observer, null);
            // Registration happens on the first add; if it throws, for instance because the
            // application context is not an Application, the failure is ignored and registered
            // stays false, so the next add tries again.
            if (!isRegistered()) {
                try {
                    final Application application;
                    application = (Application) context.getApplicationContext();
                    application.registerActivityLifecycleCallbacks(callbacks);
                    registered = true;
                } catch (final Throwable thr) {
                    // ignored
                }
            }
        }
    }

    @Override
    public void removeObserver(
            final Context context,
            final ActivityObserver observer
    ) {
        synchronized (observersLock) {
            observers.remove(observer);
            // Example: with two observers, removing one keeps the callbacks; removing the second
            // empties the map and unregisters them.
            if (observers.isEmpty()) {
                unregister(context);
            }
        }
    }

    private boolean isRegistered() {
        synchronized (observersLock) {
            return registered;
        }
    }

    /**
     * Both callers hold observersLock, which guards the write to registered; a failed unregister
     * leaves registered true.
     */
    final void unregister(final Context context) {
        try {
            if (isRegistered()) {
                final Application application;
                application = (Application) context.getApplicationContext();
                application.unregisterActivityLifecycleCallbacks(callbacks);
                registered = false;
            }
        } catch (final Throwable thr) {
            // ignored
        }
    }

}

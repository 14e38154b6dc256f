/*
 * Counts started activities through lifecycle callbacks it registers on the application. It tells
 * listeners on the step from zero to one started activity (foreground) and from one to zero
 * (background). get keeps one shared instance, rebuilt only for a different Application.
 */
package com.torravio.zs.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the app's first activity starts and when its last one stops.
 */
public class ZSForeground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ZSForeground instance;

    private final Application application;
    private final List<Listener> listeners = new ArrayList<>();
    private int startedActivities = 0;

    private ZSForeground(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static ZSForeground get(Application application) {
        // A different Application replaces the instance; the old one stays registered with its own
        // application.
        if (instance == null || instance.application != application) {
            instance = new ZSForeground(application);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old count, so with two starts only the first fires (0 to 1) and
        // the second (1 to 2) does not.
        if (startedActivities++ == 0) {
            // Iterating over a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement tests the new count, so only the stop that leaves zero started activities
        // fires.
        if (--startedActivities == 0) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Keeps the live activities in creation order, fed by the lifecycle callbacks that MyApplication
 * registers. onActivityCreated appends and onActivityDestroyed removes, while the other callbacks
 * do nothing. All three queries read this one shared list, so they see only activities created
 * after registration.
 */
package com.zenrotor.mall.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first, fed by the application's activity callbacks.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    /**
     * One instance for the process; the registered callbacks and every reader reach it through
     * getAppInstance.
     */
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getAppInstance() {
        return INSTANCE;
    }

    /** The newest live activity, or null when none is. */
    public Activity currentActivity() {
        // Newest by creation, not by focus: an activity created later that sits in the background
        // still counts as current.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean hasFlutterPage() {
        for (Activity activity : activities) {
            // Only FlutterBoost's container class and its subclasses count as Flutter pages.
            if (activity instanceof FlutterBoostActivity) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every activity but the Flutter containers. */
    public void finishAllActivityExcludeFlutterPage() {
        // Iterates over a copy, so the loop never depends on removals that finishing causes
        // through onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof FlutterBoostActivity)) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the first equal entry; each creation adds exactly one, so every destroyed
        // activity leaves the list.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

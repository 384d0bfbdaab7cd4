/*
 * Starts the app through a delegate made by reflection, and tracks open activities so they can be
 * finished by exact class, all at once, or all but one class.
 */
package com.zt.lib.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: it creates the delegate named by its subclass and keeps the list of open
 * activities.
 */
public class BuglyApplication extends Application {

    private final String delegateClassName;
    private BaseApplicatin delegate;
    private final List<Activity> activities = new ArrayList<>();

    public BuglyApplication(String delegateClassName) {
        this.delegateClassName = delegateClassName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Needs a public constructor taking Application; a missing class or constructor, a
            // failing constructor, or a type that is not BaseApplicatin all become an
            // IllegalStateException carrying the class name, which stops startup.
            delegate = (BaseApplicatin) Class.forName(delegateClassName)
                    .getConstructor(Application.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException(delegateClassName, e);
        }
        delegate.onCreate();
    }

    public void addOneActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeOneActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishSingleActivityByClass(Class<?> cls) {
        // Iterates a copy so the list can be changed inside the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match, so instances of subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void removeALLActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void removeALLActivityWithoutClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}

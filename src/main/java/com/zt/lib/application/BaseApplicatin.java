package com.zt.lib.application;

import android.app.Application;

/**
 * The application's delegate: BuglyApplication creates it by its class name and hands on
 * onCreate to it.
 */
public class BaseApplicatin {

    private static BaseApplicatin context;
    private Application application;

    public BaseApplicatin(Application application) {
        this.application = application;
        context = this;
    }

    public static BaseApplicatin getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public void onCreate() {
    }
}

/*
 * Static holder for the Application: init stores it, and get returns it, or null until init has
 * run.
 */
package kr.co.sysavan.common;

import android.app.Application;

/**
 * Keeps the application for library code that needs a context but is not handed one.
 */
public class AppContext {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }
}

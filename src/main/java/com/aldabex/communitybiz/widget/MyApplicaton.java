/*
 * Keeps the application context in a static field for getAppContext and initialises Hawk storage
 * when the process starts.
 */
package com.aldabex.communitybiz.widget;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

public class MyApplicaton extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }
}

/*
 * getInstance gives a fresh object, not the library's singleton.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Plain stand-in for the analytics service: events go to the log only.
 */
public class FirebaseAnalytics {

    private static final String TAG = "Analytics";

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String event, Bundle params) {
        Log.i(TAG, event + (params == null ? "" : " " + params));
    }
}

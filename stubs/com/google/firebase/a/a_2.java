package com.google.firebase.a;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Plain stand-in for the analytics service under the short name the app calls: events go to the
 * log only.
 */
public class a_2 {

    private static final String TAG = "Analytics";

    /** getInstance. */
    public static a_2 a(Context context) {
        return new a_2();
    }

    /** logEvent. */
    public void a(String event, Bundle params) {
        Log.i(TAG, event + (params == null ? "" : " " + params));
    }
}

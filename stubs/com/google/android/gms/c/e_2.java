package com.google.android.gms.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in under the short name the app calls: a finished task. As with the real one, a listener
 * added to it runs on the main thread after the work under way there.
 */
public class e_2<T> {

    private final boolean successful;

    public e_2(boolean successful) {
        this.successful = successful;
    }

    /** isSuccessful. */
    public boolean a() {
        return successful;
    }

    /** addOnCompleteListener. */
    public e_2<T> a(Activity activity, final a_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(e_2.this);
            }
        });
        return this;
    }
}

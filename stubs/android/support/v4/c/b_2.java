package android.support.v4.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in under the short name the app calls: ContextCompat of the support library, handed on to
 * the real class.
 */
public final class b_2 {

    private b_2() {
    }

    /** ContextCompat.getDrawable. */
    public static Drawable a(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** ContextCompat.getColor. */
    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}

package com.telrabex.yuginet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Moves through the app as a person does, from the main screen. */
final class Screens {

    private Screens() {
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a row of the main screen's list. */
    static void tapRow(MainActivity main, int position) {
        ListView rows = main.findViewById(R.id.act_main_lv_features_list);
        shadowOf(rows).performItemClick(position);
    }

    /** Starts the activity that {@code from} asked for, which must be of the given type. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static DuelCalculator calculator() {
        MainActivity main = main();
        tapRow(main, 0);
        return next(main, DuelCalculator.class).get();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The first TextView under a view, depth first. */
    static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

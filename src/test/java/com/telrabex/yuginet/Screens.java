/*
 * Builds each screen the way the app reaches it: main() sets up the launcher screen, tapRow clicks
 * one of its rows, and next() takes the intent the last activity started, checks its target and
 * builds that activity from it. The timer helpers use Robolectric's paused main looper and shadow
 * clock, so a test decides exactly when time passes and which tasks run.
 */
package com.telrabex.yuginet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Moves through the app as a person does, from the main screen. */
final class Screens {

    private Screens() {
    }

    static MainActivity main() {
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // views and menu are ready when returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a row of the main screen's list. */
    static void tapRow(MainActivity main, int position) {
        ListView rows = main.findViewById(R.id.act_main_lv_features_list);
        shadowOf(rows).performItemClick(position);
    }

    /** Starts the activity that {@code from} asked for, which must be of the given type. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // A null here means nothing was started, and the next line then throws; each call consumes
        // one started intent.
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
        // The loop runs only for view groups, so a view that is neither text nor group gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the timer with nothing else waiting on the main thread. */
    static void startTimer(DuelCalculator calculator) {
        // Draining earlier work first means the tasks tickAfter runs next come from the timer.
        shadowOf(getMainLooper()).idle();
        assertTrue(calculator.findViewById(R.id.bt_timer_start).performClick());
    }

    /**
     * Lets time pass, then runs a few tasks, among them at least one tick. The tick reposts itself
     * at once, so idle() would never return while it runs.
     */
    static void tickAfter(Duration duration) {
        ShadowSystemClock.advanceBy(duration);
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
    }
}

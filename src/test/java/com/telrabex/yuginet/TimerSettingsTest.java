/*
 * Robolectric tests of the timer settings screen, opened from the calculator menu. Choosing a
 * spinner position writes the time text and its milliseconds to the YugiNetPrefs preferences, and
 * saving opens a calculator that shows that time and counts down from it. Each choice idles the
 * main looper so the spinner's selection callback runs before the preferences are read.
 */
package com.telrabex.yuginet;

import android.content.SharedPreferences;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerSettingsTest {

    private static TimerSettings openSettings(DuelCalculator calculator) {
        assertTrue(shadowOf(calculator).clickMenuItem(R.id.submenu_timer_settings));
        return Screens.next(calculator, TimerSettings.class).get();
    }

    private static void choose(TimerSettings settings, int position) {
        ((Spinner) settings.findViewById(R.id.timespinner)).setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void savedTimeIsWhatTheCalculatorShowsAndCountsDownFromAfterReset() {
        TimerSettings settings = openSettings(Screens.calculator());
        // Position 4 is the 15 minute choice, 900000 ms.
        choose(settings, 4);

        settings.findViewById(R.id.bt_Save_Prefs).performClick();
        DuelCalculator calculator = Screens.next(settings, DuelCalculator.class).get();
        shadowOf(calculator).clickMenuItem(R.id.menuTimer);
        assertEquals("15:00", Screens.text(calculator.findViewById(R.id.tv_timer_text)));

        Screens.startTimer(calculator);
        // 60.5 s from 15:00 leaves 839.5 s, shown as 13:59.
        Screens.tickAfter(Duration.ofMillis(60_500));
        assertEquals("13:59", Screens.text(calculator.findViewById(R.id.tv_timer_text)));
        calculator.findViewById(R.id.bt_timer_stop).performClick();
        calculator.findViewById(R.id.bt_timer_reset).performClick();
        assertEquals("15:00", Screens.text(calculator.findViewById(R.id.tv_timer_text)));
        assertEquals(900000L, calculator.totalMillis);
    }

    @Test
    public void eachPositionStoresItsTimeAndThePromptKeepsTheLastOne() {
        TimerSettings settings = openSettings(Screens.calculator());
        SharedPreferences prefs = settings.getSharedPreferences("YugiNetPrefs", 0);
        // Nothing is stored before a choice is made.
        assertFalse(prefs.contains("TimerText"));

        // Index 0 is unused; positions 1 to 4 stand for 60, 45, 30 and 15 minutes, stored as text
        // and as milliseconds.
        String[] texts = {null, "60:00", "45:00", "30:00", "15:00"};
        long[] values = {0, 3600000L, 2700000L, 1800000L, 900000L};
        for (int position = 1; position <= 4; position++) {
            choose(settings, position);
            assertEquals(texts[position], prefs.getString("TimerText", null));
            assertEquals(values[position], prefs.getLong("TimeValue", 0));
        }
        // Position 0 writes nothing, so the last choice, 15:00, stays.
        choose(settings, 0);
        assertEquals("15:00", prefs.getString("TimerText", null));
        assertEquals(900000L, prefs.getLong("TimeValue", 0));
    }
}

/*
 * Robolectric tests of the duel calculator: life point buttons, bar and colour band for both
 * players, the countdown timer and its alarm, the timer's end when the screen closes, the menu,
 * and the dice and coin dialogs. The timer tests move Robolectric's system clock forward and run a
 * few main looper tasks through Screens.tickAfter, because a running tick reposts itself and a
 * full idle would never end. One table of steps is replayed against both players, each button
 * found by building its resource name from a prefix.
 */
package com.telrabex.yuginet;

import android.app.Dialog;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DuelCalculatorTest {

    /** Button, life points after it, colour band after it: each button once, and each band edge. */
    private static final Object[][] STEPS = {
            {"minusthousand", 7000, R.drawable.progressbar2},
            {"minusthousand", 6000, R.drawable.progressbar3},
            {"minusfivehundred", 5500, R.drawable.progressbar3},
            {"minusonehundred", 5400, R.drawable.progressbar3},
            {"minusfifty", 5350, R.drawable.progressbar3},
            {"half", 2675, R.drawable.progressbar4},
            {"minusthousand", 1675, R.drawable.progressbar5},
            {"addthousand", 2675, R.drawable.progressbar4},
            {"addfivehundred", 3175, R.drawable.progressbar4},
            {"addonehundred", 3275, R.drawable.progressbar4},
            {"addfifty", 3325, R.drawable.progressbar4},
            {"half", 1662, R.drawable.progressbar5},
            {"reset", 8000, R.drawable.progressbar2},
            {"half", 4000, R.drawable.progressbar4},
            {"half", 2000, R.drawable.progressbar5},
            {"minusthousand", 1000, R.drawable.progressbar5},
            {"minusthousand", 0, R.drawable.progressbar5},
            {"minusfifty", -50, R.drawable.progressbar5},
    };

    @Test
    public void bothPlayersStartAt8000AndEachButtonMovesTextBarAndColourBand() {
        DuelCalculator calculator = Screens.calculator();

        play(calculator, "", "Your Life Points: ", R.id.progressBar1);
        // The opponent runs after the player has ended at -50, so play() also proves the opponent
        // still starts at 8000.
        play(calculator, "opponent", "Opponent's Life Points: ", R.id.opponentprogressBar1);
    }

    private static void play(DuelCalculator calculator, String prefix, String label, int barId) {
        ProgressBar bar = calculator.findViewById(barId);
        int textId = prefix.isEmpty() ? R.id.yourlifepoints : R.id.opponentlifepoints;
        assertEquals(label + 8000, Screens.text(calculator.findViewById(textId)));
        assertEquals(8000, bar.getProgress());
        for (Object[] step : STEPS) {
            // getIdentifier joins the prefix and step name into a view id, for example opponent
            // plus minusthousand gives the opponent's minus thousand button; a name with no such
            // id gives 0.
            int id = calculator.getResources().getIdentifier(prefix + step[0], "id", calculator.getPackageName());
            calculator.findViewById(id).performClick();
            int points = (Integer) step[1];
            assertEquals(prefix + step[0], label + points, Screens.text(calculator.findViewById(textId)));
            // The text keeps negative totals such as the last step's -50, while the bar is
            // expected to stop at 0.
            assertEquals(Math.max(points, 0), bar.getProgress());
            // Checks which drawable resource the bar's current drawable came from; the table shows
            // that exactly 6000, 4000 and 2000 already take the lower band, and that half of 3325
            // gives 1662, rounded down.
            assertEquals(prefix + step[0], step[2], shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void timerShowsOnMenuAndCountsDownFromTheSavedTimeUntilStopped() {
        DuelCalculator calculator = Screens.calculator();
        View timer = calculator.findViewById(R.id.tv_timer_text);
        // The timer text is laid out but hidden until the menu item shows it.
        assertEquals(View.INVISIBLE, timer.getVisibility());

        shadowOf(calculator).clickMenuItem(R.id.menuTimer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.bt_timer_reset).getVisibility());
        // With nothing saved yet, the timer shows 60:00.
        assertEquals("60:00", Screens.text(timer));
        assertFalse(calculator.findViewById(R.id.bt_timer_stop).isEnabled());

        Screens.startTimer(calculator);
        // 89.5 s into 60:00 leaves 3510.5 s, shown as 58:30, so part seconds are dropped from the
        // text.
        Screens.tickAfter(Duration.ofMillis(89_500));
        assertEquals("58:30", Screens.text(timer));
        click(calculator, R.id.bt_timer_stop);
        assertTrue(calculator.findViewById(R.id.bt_timer_reset).isEnabled());

        // Time passed while stopped does not count.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        Screens.startTimer(calculator);
        // 30 more running seconds leave 3480.5 s, shown as 58:00, so the five stopped minutes were
        // not counted.
        Screens.tickAfter(Duration.ofSeconds(30));
        assertEquals("58:00", Screens.text(timer));
        click(calculator, R.id.bt_timer_stop);
        // Lets whatever the stop posted run before the menu hides the timer again.
        shadowOf(getMainLooper()).idle();

        shadowOf(calculator).clickMenuItem(R.id.menuTimer);
        assertEquals(View.INVISIBLE, timer.getVisibility());
    }

    @Test
    public void resetCountsDownFromTheTimeItShows() {
        DuelCalculator calculator = Screens.calculator();
        shadowOf(calculator).clickMenuItem(R.id.menuTimer);
        Screens.startTimer(calculator);
        Screens.tickAfter(Duration.ofMillis(89_500));
        click(calculator, R.id.bt_timer_stop);

        click(calculator, R.id.bt_timer_reset);
        assertEquals("60:00", Screens.text(calculator.findViewById(R.id.tv_timer_text)));
        Screens.startTimer(calculator);
        // After reset, 1.5 s of running leaves 3598.5 s, shown as 59:58, so the count restarts
        // from 60:00 and not from the 58:30 shown before.
        Screens.tickAfter(Duration.ofMillis(1_500));
        assertEquals("59:58", Screens.text(calculator.findViewById(R.id.tv_timer_text)));
        click(calculator, R.id.bt_timer_stop);
    }

    @Test
    public void alarmSoundsWhenTheTimerReachesZero() {
        Context context = RuntimeEnvironment.getApplication();
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Registers a one-second entry with no preparation delay for the default notification
        // sound, so the shadow media player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        DuelCalculator calculator = Screens.calculator();
        shadowOf(calculator).clickMenuItem(R.id.menuTimer);

        Screens.startTimer(calculator);
        // 3,598,500 ms leaves 1.5 s of the hour, shown as 00:01, and the sound has not started.
        Screens.tickAfter(Duration.ofMillis(3_598_500));
        assertEquals("00:01", Screens.text(calculator.findViewById(R.id.tv_timer_text)));
        assertFalse(calculator.mediaPlayer.isPlaying());
        // One more second leaves 0.5 s; the text reads 00:00 and the sound is now playing.
        Screens.tickAfter(Duration.ofMillis(1_000));
        assertEquals("00:00", Screens.text(calculator.findViewById(R.id.tv_timer_text)));
        assertTrue(calculator.mediaPlayer.isPlaying());
        // The timer stays at zero and posts nothing more.
        Screens.tickAfter(Duration.ofSeconds(5));
        assertEquals("00:00", Screens.text(calculator.findViewById(R.id.tv_timer_text)));
        assertTrue(shadowOf(getMainLooper()).isIdle());
        click(calculator, R.id.bt_timer_stop);
    }

    @Test
    public void leavingTheScreenEndsTheRunningTimer() {
        MainActivity main = Screens.main();
        Screens.tapRow(main, 0);
        ActivityController<DuelCalculator> screen = Screens.next(main, DuelCalculator.class);
        shadowOf(screen.get()).clickMenuItem(R.id.menuTimer);
        Screens.startTimer(screen.get());
        Screens.tickAfter(Duration.ofSeconds(1));

        screen.pause().stop().destroy();
        // What the screen's closing posted runs out; a tick would repost itself for ever.
        for (int i = 0; i < 10 && !shadowOf(getMainLooper()).isIdle(); i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        // Had a tick still been scheduled, the loop would stop after ten tasks and this check
        // would fail.
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void menuOpensContactAndAboutAndUpGoesToTheMainScreen() {
        DuelCalculator calculator = Screens.calculator();

        assertTrue(shadowOf(calculator).clickMenuItem(R.id.submenu_contact));
        Screens.next(calculator, FeedBack.class);
        assertTrue(shadowOf(calculator).clickMenuItem(R.id.submenu_about));
        Screens.next(calculator, About.class);
        assertTrue(shadowOf(calculator).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(calculator).getComponent().getClassName());
    }

    @Test
    public void diceShowsOnlyItsSixFacesAndTheCoinOnlyHeadsOrTails() {
        DuelCalculator calculator = Screens.calculator();

        // 100 rolls and 40 flips make it very likely that every value turns up, and since the sets
        // must be equal, any value outside them also fails.
        assertEquals(Set.of("1", "2", "3", "4", "5", "6"), results(calculator, R.id.rollDice, 100));
        assertEquals(Set.of("Heads", "Tails"), results(calculator, R.id.flipCoin, 40));
    }

    private static Set<String> results(DuelCalculator calculator, int button, int times) {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < times; i++) {
            click(calculator, button);
            // Each click is expected to show a new dialog, read here as the most recently shown
            // one.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The result is taken from the first text view under the dialog's content.
            seen.add(Screens.text(Screens.firstText(dialog.findViewById(android.R.id.content))));
            dialog.dismiss();
        }
        return seen;
    }

    private static void click(DuelCalculator calculator, int id) {
        // performClick returns true only when a click listener ran, so this also proves the button
        // is wired.
        assertTrue(calculator.findViewById(id).performClick());
    }
}

/*
 * Runs a duel screen that tracks two life point totals, a countdown timer, a dice roll and a coin
 * flip. Each button reaches onClick, which switches on the view id. Life point cases change a
 * counter, rewrite its label, move its progress bar and pick one of four bar drawables by value
 * band, while the timer cases start, stop or reset tickRunnable on the shared handler. The timer
 * fields are read and written by both onClick and tickRunnable, and onCreate must run first
 * because it finds the views and loads the starting time from the YugiNetPrefs preferences. When a
 * tick renders 00:00 it posts alarmRunnable to play the notification sound, onDestroy removes both
 * runnables and frees the players, and the options menu opens other screens or toggles the timer
 * views.
 */
package com.telrabex.yuginet;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Random;

/**
 * This class saves no instance state, so whenever the activity is created both totals start again
 * from the 8000 field defaults and the timer reloads from preferences.
 */
public class DuelCalculator extends AppCompatActivity{
    TextView lifePointsText, opponentLifePointsText;
    /**
     * Neither total has a lower or upper clamp in onClick, so pressing minus 1000 at 500 gives
     * -500 in the label.
     */
    int lifePoints = 8000;
    int opponentLifePoints = 8000;
    /**
     * Each bar mirrors one total, and its drawable is swapped by onClick whenever that total
     * changes.
     */
    private ProgressBar lifeProgressBar, opponentProgressBar ;
    Resources resources;
    Rect progressBounds;

    private AdView adView;

    private Toolbar toolbar;

    Button resetButton, startButton, stopButton;
    TextView timerText;
    /**
     * Read only in onCreate, and this class never assigns it, so the timer views always begin
     * hidden; after that, the menu toggle decides their visibility.
     */
    boolean timerVisible = false;

    /**
     * Uptime at the last start press. tickRunnable subtracts it from the current uptime to get
     * elapsedMillis, and uptimeMillis does not advance while the device is in deep sleep.
     */
    private long timerStartMillis;

    /**
     * Created in onCreate and released in onDestroy.
     */
    SoundPool soundPool;
    HashMap<Integer, Integer> soundIds;

    Uri ringtoneUri;
    /**
     * Null when MediaPlayer.create fails, which is why alarmRunnable and onDestroy both check it
     * before use.
     */
    MediaPlayer mediaPlayer;


    /**
     * Created while the activity is built, so it is bound to that thread's looper, and the
     * runnables posted to it may update the views directly.
     */
    private Handler handler = new Handler();
    long elapsedMillis;
    /**
     * The countdown length still owed at the next start, loaded from TimeValue and then cut by
     * elapsedMillis on each stop. Example: 3600000 minus a 90000 ms run leaves 3510000, which
     * shows as 58:30.
     */
    long totalMillis;
    /**
     * Recomputed on every tick as totalMillis minus elapsedMillis.
     */
    long remainingMillis;
    long baseMillis = 0;


    /**
     * Handles clicks for every control on the screen purely by view id. A button whose click
     * reaches here needs its own case, and an id with no case does nothing.
     */
    public void onClick(View view) {
        // The same file and keys are read in onCreate, so the names must match there.
        SharedPreferences prefs = getSharedPreferences("YugiNetPrefs", MODE_PRIVATE);

        switch(view.getId()) {
            case R.id.bt_timer_start:
                // Records the start moment before the first tick is queued, so that the first tick
                // measures from this press.
                timerStartMillis = SystemClock.uptimeMillis();
                // A zero delay still queues the tick on the handler instead of running it inline,
                // so onClick returns before the first redraw.
                handler.postDelayed(tickRunnable, 0);
                resetButton.setEnabled(false);
                stopButton.setEnabled(true);
                // Disabling start prevents a second press from posting another tickRunnable chain
                // while one is already running.
                startButton.setEnabled(false);
                break;
            case R.id.bt_timer_stop:
                // Same default that onCreate and the reset case use for TimerText, so the
                // comparison below matches what the screen showed after loading.
                String defaultText = "60:00";
                String currentTimerText = timerText.getText().toString();

                // Uses elapsedMillis as it was set by the last tick, so the next run resumes from
                // the time on screen. Because start overwrites timerStartMillis, only totalMillis
                // carries the progress between runs.
                totalMillis = totalMillis - elapsedMillis; // update the total time
                // Removes every queued tick, which ends the self-reposting chain.
                handler.removeCallbacks(tickRunnable); //stopTimer

                // Reset is offered only when the display has moved away from the saved starting
                // text. Example: with TimerText 60:00, stopping at 59:58 enables reset, while
                // stopping before any tick has redrawn the text leaves 60:00 and keeps reset
                // disabled.
                if (currentTimerText.equalsIgnoreCase(prefs.getString("TimerText", defaultText))) {
                    resetButton.setEnabled(false);
                }else{
                    resetButton.setEnabled(true);
                }

                // Start comes back so the run can resume from the reduced totalMillis, and stop
                // goes off until then.
                startButton.setEnabled(true);
                stopButton.setEnabled(false);



                break;
            case R.id.bt_timer_reset:
                // Reloads the same TimerText and TimeValue keys as onCreate, with the same
                // defaults, so a reset starts from the same time as a fresh open of the screen.
                timerText.setText(prefs.getString("TimerText", "60:00"));
                timerStartMillis = prefs.getLong("TimeValue", 3600000);
                elapsedMillis = prefs.getLong("TimeValue", 3600000);
                // Only totalMillis matters for the next run, because start overwrites
                // timerStartMillis and each tick recomputes elapsedMillis and remainingMillis. The
                // default of 3600000 ms is 60 minutes, which matches the 60:00 default text.
                totalMillis = prefs.getLong("TimeValue", 3600000);
                remainingMillis = prefs.getLong("TimeValue", 3600000);
                // Reset is disabled until the next stop, and start is enabled so the fresh
                // countdown can begin.
                resetButton.setEnabled(false);
                startButton.setEnabled(true);
                break;

            // Each life point case follows the same steps: change the total, rewrite the label,
            // set the bar progress, then choose a drawable by band. Above 6000 uses progressbar2,
            // 4001 to 6000 uses progressbar3, 2001 to 4000 uses progressbar4, and 2000 or less
            // uses progressbar5. Example: 8000 plus 1000 gives 9000, in the top band.
            case R.id.addthousand:
                lifePoints += 1000;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                // ProgressBar keeps its progress within its own range, so a total past the maximum
                // or below zero appears in full in the label but not on the bar.
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    // A fresh drawable is loaded on every press, even when the band has not
                    // changed.
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    // This last test also catches zero and negative totals, since no case stops
                    // the total from going below zero.
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }
                break;
            // Example: 3800 plus 500 gives 4300, which moves the bar from the progressbar4 band up
            // to progressbar3.
            case R.id.addfivehundred:
                lifePoints += 500;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }
                break;
            // Example: 5950 plus 100 gives 6050, which crosses 6000 and switches the bar to
            // progressbar2.
            case R.id.addonehundred:
                lifePoints += 100;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }
                break;
            // Example: 1980 plus 50 gives 2030, which leaves the 2000-or-less band and switches to
            // progressbar4.
            case R.id.addfifty:
                lifePoints += 50;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }


                break;
            // Example: 8000 minus 1000 gives 7000, still above 6000, so the bar keeps the
            // progressbar2 look.
            case R.id.minusthousand:
                lifePoints -= 1000;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            // Example: 6400 minus 500 gives 5900, which drops into the progressbar3 band.
            case R.id.minusfivehundred:
                lifePoints -= 500;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            // Example: 4050 minus 100 gives 3950, which drops into the progressbar4 band.
            case R.id.minusonehundred:
                lifePoints -= 100;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            // Example: 2030 minus 50 gives 1980, which drops into progressbar5. A total of exactly
            // 2000 is already in that band.
            case R.id.minusfifty:
                lifePoints -= 50;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            // Sets the total back to the 8000 start value instead of adding to it, then runs the
            // same band check, which lands on progressbar2.
            case R.id.reset:
                lifePoints = 8000;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            case R.id.half:
                // Integer division truncates odd halves. Example: 8000 gives 4000, which is
                // progressbar4 because 4000 is not above 4000, and 4025 gives 2012.
                lifePoints = lifePoints / 2;
                lifePointsText.setText("Your Life Points: " + lifePoints);
                lifeProgressBar.setProgress(lifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = lifeProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (lifePoints > 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (lifePoints > 4000 && lifePoints <= 6000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (lifePoints > 2000 && lifePoints <= 4000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (lifePoints <= 2000) {
                    lifeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;

            // The opponent cases mirror the player cases on opponentLifePoints, its label and
            // opponentProgressBar, with the same 6000, 4000 and 2000 band edges. A change to the
            // bands or drawables has to be made in both halves.
            case R.id.opponentaddthousand:
                opponentLifePoints += 1000;
                // The label prefix differs from the player's, so the two totals stay
                // distinguishable on screen.
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }
                break;
            // Example: 5600 plus 500 gives 6100, which moves the opponent bar up into the
            // progressbar2 band.
            case R.id.opponentaddfivehundred:
                opponentLifePoints += 500;
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }
                break;
            // Example: 1950 plus 100 gives 2050, which lifts the opponent bar out of progressbar5.
            case R.id.opponentaddonehundred:
                opponentLifePoints += 100;
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }
                break;
            // Example: 3980 plus 50 gives 4030, which moves the opponent bar from progressbar4 to
            // progressbar3.
            case R.id.opponentaddfifty:
                opponentLifePoints += 50;
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            case R.id.opponentminusthousand:
                // Example: 2500 minus 1000 gives 1500, which puts the opponent bar in the
                // progressbar5 band.
                opponentLifePoints -= 1000;
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            case R.id.opponentminusfivehundred:
                // Example: 300 minus 500 gives -200. The label shows -200, while the bar stays at
                // the bottom of its range.
                opponentLifePoints -= 500;
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            case R.id.opponentminusonehundred:
                // Example: 6050 minus 100 gives 5950, which drops the opponent bar out of
                // progressbar2.
                opponentLifePoints -= 100;
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            case R.id.opponentminusfifty:
                // Example: 4020 minus 50 gives 3970, which drops the opponent bar into
                // progressbar4.
                opponentLifePoints -= 50;
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            case R.id.opponentreset:
                // Restores the opponent's 8000 start value, which always lands in the progressbar2
                // band.
                opponentLifePoints = 8000;
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            case R.id.opponenthalf:
                // Halving truncates toward zero. Example: 1 gives 0, and a negative total such as
                // -301 gives -150.
                opponentLifePoints = opponentLifePoints / 2;
                opponentLifePointsText.setText("Opponent's Life Points: " + opponentLifePoints);
                opponentProgressBar.setProgress(opponentLifePoints);
                resources = getResources();
                //keep information from previous progress bar drawable
                progressBounds = opponentProgressBar.getProgressDrawable().getBounds();

                //change colour of progress bar if lifepoints
                if (opponentLifePoints > 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar2));
                } else if (opponentLifePoints > 4000 && opponentLifePoints <= 6000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar3));
                } else if (opponentLifePoints > 2000 && opponentLifePoints <= 4000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar4));
                } else if (opponentLifePoints <= 2000) {
                    opponentProgressBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar5));
                }

                break;
            case R.id.rollDice: {

                // A new Random is made on each press. Two draws are discarded, and only the third,
                // a value from 0 to 5, picks the layout.
                Random  dice = new Random();
                dice.nextInt(6);
                dice.nextInt(6);
                int diceResult = dice.nextInt(6);

                // Each result maps to one layout: 0 to dialog_layout, and 1 to 5 to dialog_layout2
                // through dialog_layout6. The title is the same for all six.
                switch (diceResult){
                    case 0:{
                        Dialog dice_dialog = new Dialog(DuelCalculator.this);
                        dice_dialog.setTitle("Rolled Dice...");
                        // Inflating with a null parent means the root's layout_width and
                        // layout_height, which need a parent, are not applied, so the dialog sizes
                        // the content itself.
                        dice_dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_layout, null));
                        // Each press opens a new dialog, and none is kept in a field.
                        dice_dialog.show();

                    }
                        break;
                    case 1: {
                        Dialog dice_dialog = new Dialog(DuelCalculator.this);
                        dice_dialog.setTitle("Rolled Dice...");
                        dice_dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_layout2, null));
                        dice_dialog.show();
                    }
                        break;
                    case 2: {
                        Dialog dice_dialog = new Dialog(DuelCalculator.this);
                        dice_dialog.setTitle("Rolled Dice...");
                        dice_dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_layout3, null));
                        dice_dialog.show();
                    }
                        break;
                    case 3: {

                        Dialog dice_dialog = new Dialog(DuelCalculator.this);
                        dice_dialog.setTitle("Rolled Dice...");
                        dice_dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_layout4, null));
                        dice_dialog.show();
                    }
                        break;
                    case 4: {
                        Dialog dice_dialog = new Dialog(DuelCalculator.this);
                        dice_dialog.setTitle("Rolled Dice...");
                        dice_dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_layout5, null));
                        dice_dialog.show();
                    }
                        break;
                    case 5: {
                        Dialog dice_dialog = new Dialog(DuelCalculator.this);
                        dice_dialog.setTitle("Rolled Dice...");
                        dice_dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_layout6, null));
                        dice_dialog.show();
                    }
                        break;
                }





                // This break sits inside the case block's braces and ends the outer switch, so a
                // dice press does not fall into the flipCoin case.
                break;


            }
            // flipCoin is the last case and ends without a break. A case added after it needs a
            // break here, or coin presses would fall into it.
            case R.id.flipCoin:
            {
                Random  coin = new Random();
                coin.nextInt(2);
                coin.nextInt(2);
                // As with the dice, two draws are thrown away and the third decides: 0 shows
                // dialog_heads and 1 shows dialog_tails.
                int coinResult = coin.nextInt(2);

                switch (coinResult){
                    case 0:{
                        Dialog heads_dialog = new Dialog(DuelCalculator.this);
                        heads_dialog.setTitle("Tossing...");
                        // Uses the same null-parent inflation as the dice dialogs, so the root
                        // size attributes of dialog_heads are not applied.
                        heads_dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_heads, null));
                        heads_dialog.show();
                    }

                        break;
                    case 1: {
                        Dialog tails_dialog = new Dialog(DuelCalculator.this);
                        tails_dialog.setTitle("Tossing...");
                        tails_dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_tails, null));
                        tails_dialog.show();
                    }
                        break;
                }

            }

        }
    }

    /**
     * Each tick recomputes elapsed and remaining time, redraws mm:ss and reposts itself until it
     * shows 00:00. The stop case and onDestroy remove it.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Measured against the start press every time instead of accumulated per tick, so late
            // or merged ticks do not make the count drift.
            elapsedMillis = SystemClock.uptimeMillis()  - timerStartMillis;
            remainingMillis = totalMillis - elapsedMillis;

            // Truncates to whole seconds. Example: 125400 ms remaining gives 125 s, shown as
            // 02:05, and just after a 60-minute start, 3599500 ms already shows 59:59.
            int total_seconds = (int)(remainingMillis / 1000);

            // Minutes are not capped at 59, and %02d only pads, so a TimeValue of 6000000 ms shows
            // as 100:00.
            int minutes = total_seconds / 60;
            int seconds = total_seconds % 60;

            timerText.setText(String.format("%02d", minutes)+":"+String.format("%02d", seconds));

            // The check compares the rendered text, so the first tick below 1000 ms remaining
            // renders as 00:00, posts alarmRunnable once and ends the countdown there.
            if (timerText.getText().toString().equals("00:00")){
                // The alarm is posted instead of played inline, so it runs after this tick has
                // returned and the handler can still remove it.
                handler.postDelayed(alarmRunnable, 0);
                return;
            }
            // Posts itself again with no delay, so ticks keep running until zero or until the stop
            // case removes this runnable. Removing tickRunnable does not remove an alarmRunnable
            // that is already posted.
            handler.postDelayed(this, 0);
        }
    };

    /**
     * Plays the notification sound loaded in onCreate once per countdown that reaches 00:00. If
     * MediaPlayer.create failed, mediaPlayer is null and the alarm is silent.
     */
    private Runnable alarmRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find no views.
        setContentView(R.layout.activity_duel_calculator);


        toolbar = (Toolbar) findViewById(R.id.act_duelcalculator_tb_toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar ran on the toolbar
        // just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads an ad into the AdView from the layout with a default request.
        adView.loadAd(adRequest);

        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Uses the device's default notification sound as the alarm. create returns null if that
        // sound cannot be opened, which the null checks elsewhere allow for.
        mediaPlayer = MediaPlayer.create(this, ringtoneUri);



        // The timer views are found before the preference reads below, because those reads write
        // into timerText right away.
        resetButton =   (Button) findViewById(R.id.bt_timer_reset);
        startButton =   (Button) findViewById(R.id.bt_timer_start);
        stopButton =    (Button) findViewById(R.id.bt_timer_stop);
        timerText =     (TextView) findViewById(R.id.tv_timer_text);

        // Same file, keys and defaults as the reset case in onClick, so opening the screen and
        // pressing reset start from the same time.
        SharedPreferences prefs = getSharedPreferences("YugiNetPrefs", MODE_PRIVATE);

        timerText.setText(prefs.getString("TimerText", "60:00"));
        timerStartMillis = prefs.getLong("TimeValue", 3600000);
        elapsedMillis = prefs.getLong("TimeValue", 3600000);
        // totalMillis is the value the first start counts down from; the other timer fields are
        // overwritten once a run begins.
        totalMillis = prefs.getLong("TimeValue", 3600000);
        remainingMillis = prefs.getLong("TimeValue", 3600000);
        // No run has happened yet, so stop and reset begin disabled and start keeps the state the
        // layout gives it.
        resetButton.setEnabled(false);
        stopButton.setEnabled(false);

        // timerVisible is still false at this point, so this branch always hides the four timer
        // views.
        if (!timerVisible){
            resetButton.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            stopButton.setVisibility(View.INVISIBLE);
            timerText.setVisibility(View.INVISIBLE);
        }else{
            resetButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.VISIBLE);
        }

        // Allows one stream at a time on the music stream, and is released in onDestroy.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap<>();

        lifePointsText = (TextView)findViewById(R.id.yourlifepoints);
        opponentLifePointsText = (TextView)findViewById(R.id.opponentlifepoints);
        lifeProgressBar = (ProgressBar)findViewById(R.id.progressBar1);
        // Both bars start from the 8000 field defaults, while the life point labels are left as
        // the layout defines them.
        lifeProgressBar.setProgress(lifePoints);

        opponentProgressBar = (ProgressBar)findViewById(R.id.opponentprogressBar1);
        opponentProgressBar.setProgress(opponentLifePoints);

    }

    /**
     * Leaving the screen ends a running timer and frees the alarm sound and the sound pool.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tickRunnable);
        // A queued alarm must be removed too, because it calls start on mediaPlayer, and the
        // player is released just below without the field being cleared.
        handler.removeCallbacks(alarmRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Not null-checked because onCreate always creates it before the activity can be
        // destroyed.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public  boolean onCreateOptionsMenu(Menu menu){

        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.menu_duel_calculator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item returns true to mark the selection as consumed.
        switch(item.getItemId()) {

            case R.id.submenu_timer_settings:
                // Opens the timer settings screen. On return, the timer keeps its current values,
                // because only onCreate and reset read the preferences.
                startActivity(new Intent(DuelCalculator.this, TimerSettings.class));
                return true;

            case R.id.submenu_contact:
                startActivity(new Intent(DuelCalculator.this, FeedBack.class));
                return true;

            case R.id.submenu_about:
                startActivity(new Intent(DuelCalculator.this, About.class));
                return true;

            case R.id.menuTimer:

                // The reset button's visibility stands for all four timer views, because every
                // branch here and in onCreate sets them together. Hiding them does not stop a
                // running countdown.
                if (resetButton.getVisibility() == View.VISIBLE){
                    resetButton.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    stopButton.setVisibility(View.INVISIBLE);
                    timerText.setVisibility(View.INVISIBLE);
                }else{
                    resetButton.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.VISIBLE);
                    stopButton.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.VISIBLE);
                }
                return true;

        }
        // Ids not handled here, such as the up arrow enabled in onCreate, go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Drives MainActivity and Main2Activity under Robolectric by setting text, clicking views and menu
 * items, then checks screen text, stored preferences, the vibrator's last duration, toasts,
 * started intents and which captured sound is playing. setUp prepares every media player and
 * collects each one into sounds, so tests pick a sound by its creation index. Each test calls
 * start, or builds an activity itself, before using the helpers, because they all read the
 * activity field. The click helper idles the main looper so dialogs, sounds and other posted work
 * settle before asserts run.
 */
package mtm.tascou66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Native graphics, as on a device, mark the window visible, so the stopwatch ticks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Name of the preferences file the save menu item writes object, goal and count into, under
     * keys with the same prefix.
     */
    private static final String MAIN_KEY = "com.example.mtm.tascou66.MAIN_DATA";

    /** The sounds in the order MainActivity creates them: ses11, ses1, beep1, beep2. */
    private final List<MediaPlayer> sounds = new ArrayList<>();
    /**
     * Set by start; every helper dereferences it, so using one first throws NullPointerException.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Every source reports a 300 ms duration and no preparation delay, so the players can
        // prepare and play without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // JUnit makes a new instance per test, so the list starts empty and indexes begin at zero
        // in each test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
    }

    private void start() {
        // setupActivity runs create, start and resume, so the stored count and the stopwatch are
        // on screen when it returns.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, so the next click reads it.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences store() {
        // Holds the running count under key sayac, apart from the file that save writes.
        return activity.getSharedPreferences("saklama_alani.xml", Context.MODE_PRIVATE);
    }

    private long vibration() {
        // Returns only the most recent vibrate duration, so a later 700 replaces an earlier 100.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void startShowsStoredCountAndZeroStopwatch() {
        // Seeds 7 before the activity exists, so the activity must read it at startup to show 7.
        RuntimeEnvironment.getApplication().getSharedPreferences("saklama_alani.xml", 0)
                .edit().putInt("sayac", 7).commit();
        start();
        assertEquals("7", text(R.id.textView));
        assertEquals("00:00", text(R.id.chronometer));
    }

    @Test
    public void destroyReleasesTheSounds() {
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // The count also catches any extra player beyond the four expected.
        assertEquals(4, sounds.size());
        for (MediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
    }

    @Test
    public void increaseCountsUpStoresVibratesAndSounds() {
        start();
        // A goal of 10 keeps one click far from the goal, so no dialog appears.
        type(R.id.hedsay, "10");
        click(R.id.artibtn);
        assertEquals("1", text(R.id.textView));
        assertEquals(1, store().getInt("sayac", 0));
        // 100 ms marks a plain step; the goal alert vibrates 700.
        assertEquals(100, vibration());
        assertTrue(sounds.get(0).isPlaying());
    }

    @Test
    public void decreaseGoesBelowZeroAndIsStored() {
        start();
        type(R.id.hedsay, "5");
        click(R.id.eksibtn);
        // 0 goes to -1: decrease has no floor at zero, and the negative value is stored.
        assertEquals("-1", text(R.id.textView));
        assertEquals(-1, store().getInt("sayac", 0));
        assertTrue(sounds.get(1).isPlaying());
    }

    /**
     * The count must still read 1 because the blocked click changed nothing; pressing yes and then
     * ShadowDialog.reset stops a later getLatestDialog from finding this dialog.
     */
    private void assertGoalAlertThenContinue() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The goal has been reached...",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("1", text(R.id.textView));
        assertEquals(700, vibration());
        assertTrue(sounds.get(3).isPlaying());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
    }

    @Test
    public void goalStopsBothButtonsUntilYesAndAlertsAgain() {
        start();
        type(R.id.hedsay, "1");
        // With goal 1 the first click reaches 1 with no dialog; the second click at 1 brings the
        // alert.
        click(R.id.artibtn);
        assertNull(ShadowDialog.getLatestDialog());
        click(R.id.artibtn);
        assertGoalAlertThenContinue();
        // After yes, clicks pass again: 1 goes to 2, then back to 1.
        click(R.id.artibtn);
        assertEquals("2", text(R.id.textView));
        click(R.id.eksibtn);
        assertEquals("1", text(R.id.textView));
        // Pausing the alert sound makes the next isPlaying check prove a new play.
        sounds.get(3).pause();
        click(R.id.eksibtn);
        assertGoalAlertThenContinue();
        click(R.id.eksibtn);
        assertEquals("0", text(R.id.textView));
        // Default -5 differs from 0, so the assert proves 0 was stored.
        assertEquals(0, store().getInt("sayac", -5));
    }

    @Test
    public void stopwatchRunsFromZeroAndStopFreezesIt() {
        start();
        // Two idle seconds before start prove the reading counts from the start click, not from
        // creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(R.id.start_button);
        assertTrue(sounds.get(1).isPlaying());
        // 5.5 s shows 00:05; the extra half second keeps it clear of the step to 00:06.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("00:05", text(R.id.chronometer));
        click(R.id.stop_button);
        assertTrue(sounds.get(2).isPlaying());
        // Five more seconds after stop still read 00:05, so stop freezes the display.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:05", text(R.id.chronometer));
    }

    @Test
    public void resetZeroesScreenAndStopwatchButKeepsStoredCount() {
        start();
        type(R.id.hedsay, "10");
        click(R.id.artibtn);
        click(R.id.artibtn);
        click(R.id.start_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(R.id.button);
        // Idling afterwards checks the chronometer stays at 00:00 rather than running on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0", text(R.id.textView));
        assertEquals("00:00", text(R.id.chronometer));
        // The stored count keeps its 2 while the screen shows 0.
        assertEquals(2, store().getInt("sayac", 0));
    }

    @Test
    public void resetAllZeroesCountAndClearsGoal() {
        start();
        type(R.id.hedsay, "10");
        click(R.id.artibtn);
        click(R.id.button2);
        assertEquals("0", text(R.id.textView));
        assertEquals("", text(R.id.hedsay));
        // With the goal cleared, increase and decrease leave 0 on screen and show the toast, while
        // the earlier stored 1 is kept.
        click(R.id.artibtn);
        click(R.id.eksibtn);
        assertEquals("0", text(R.id.textView));
        assertEquals(1, store().getInt("sayac", 0));
        assertEquals("Enter a goal....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveStoresObjectGoalAndCountThenSavedDataScreenShowsThem() {
        start();
        type(R.id.abc, "Laps");
        type(R.id.hedsay, "20");
        click(R.id.artibtn);
        // The menu items use the ids R.id.button and R.id.button2, the same ids as the reset
        // buttons.
        shadowOf(activity).clickMenuItem(R.id.button);
        SharedPreferences saved = activity.getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE);
        assertEquals("Laps", saved.getString("com.example.mtm.tascou66.OBJE", null));
        assertEquals("20", saved.getString("com.example.mtm.tascou66.GOAL", null));
        // Score is stored as an int, object and goal as strings.
        assertEquals(1, saved.getInt("com.example.mtm.tascou66.SCORE", 0));
        assertEquals("Data were recorded....", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.button2);
        // Robolectric does not launch the started activity, so the test builds Main2Activity from
        // that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        Main2Activity screen = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        // COUNT has no space after its colon, unlike the other two lines.
        assertEquals("OBJECT : Laps\nGOAL : 20\nCOUNT :1",
                ((TextView) screen.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void savedDataScreenShowsDefaultsWhenNothingIsSaved() {
        // With nothing saved, each line falls back to its default.
        Main2Activity saved = Robolectric.setupActivity(Main2Activity.class);
        assertEquals("OBJECT : DO NOT FIND....\nGOAL : DO NOT FIND....\nCOUNT :-1",
                ((TextView) saved.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void colourCyclesThroughSixteenColoursThenWhite() {
        start();
        // 18 clicks: screen1 to screen16, then white, then screen1 again to prove the cycle wraps.
        int[] expected = new int[18];
        for (int i = 0; i < 16; i++) {
            // Colours are looked up by the names screen1 to screen16 built at run time.
            expected[i] = activity.getResources().getColor(
                    activity.getResources().getIdentifier("screen" + (i + 1), "color", activity.getPackageName()));
        }
        expected[16] = Color.WHITE;
        expected[17] = expected[0];
        for (int colour : expected) {
            shadowOf(activity).clickMenuItem(R.id.renk);
            // The cast fails if the background is not a ColorDrawable.
            assertEquals(colour, ((ColorDrawable) activity.findViewById(R.id.primary_relativeLayout).getBackground()).getColor());
        }
    }

    @Test
    public void shareStartsChooserAroundPlainTextSend() {
        start();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels nested in the chooser's EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Subject ... ", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text ...", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Drives the Tambourine app end to end on Robolectric through TambourineStart.launch. Input is fed
 * in three ways: touch events, accelerometer events through the shadow SensorManager, and clicks
 * on the settings screen. The test then reads what reached the effect engine from the EffectEngine
 * log. settle must run after each input, because commands go out on the activity's commandThread
 * and their results come back on the main looper. Two custom shadows hold back a handler thread at
 * startup so the test can check which looper receives sensor events.
 */
package com.samsung.audiosuite.tambourine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.samsung.audiosuite.fxbase.FxInstance;
import com.samsung.audiosuite.tambourine.prefs.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TambourineActivityTest {
    /**
     * File-name prefix shared by the extracted samples; the full names end in 1_(DARK).wav or
     * 2_(BRIGHT).wav.
     */
    private static final String SAMPLES = "TambourineSample_STRIKE_Loud_";

    /** The values the engine stand-in applied, in order, for one parameter. */
    static List<String> engineValues(String parameter) {
        List<String> values = new ArrayList<>();
        // The trailing " = " stops one parameter name from matching another that merely starts
        // with it.
        String prefix = "tambourine: " + parameter + " = ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EffectEngine")) {
            if (item.msg.startsWith(prefix)) {
                // A line such as "tambourine: Tambourine_Shake_G = 4.0 (was 0.0)" gives "4.0". A
                // line with no " (was " part keeps everything after the prefix.
                values.add(item.msg.substring(prefix.length()).split(" \\(was ")[0]);
            }
        }
        return values;
    }

    static String lastEngineValue(String parameter) {
        List<String> values = engineValues(parameter);
        // Returns null when the parameter was never set during this test's logging.
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /** Waits until the command thread has sent what the detectors gave it. */
    private static void settle(TambourineActivity activity) {
        HandlerThread commands = activity.commandThread;
        // The command thread's queue is drained first so anything it posts to the main thread is
        // already queued; idling the main looper then runs it. The reverse order would leave those
        // posts pending.
        shadowOf(commands.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void shake(TambourineActivity activity, float x, float y, float z) {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The event carries the given x, y and z readings and is attributed to the device's
        // default accelerometer, which TambourineStart adds.
        SensorEvent event = SensorEventBuilder.newBuilder(
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {x, y, z}).build();
        shadowOf(sensorManager).sendSensorEventToListeners(event);
        // Settling right away means each shake's effect on the engine log can be checked on the
        // next line.
        settle(activity);
    }

    private static AnimationDrawable tambourineAnimation(TambourineActivity activity) {
        // This cast assumes the tambourine image holds an AnimationDrawable; any other drawable
        // raises ClassCastException.
        return (AnimationDrawable) ((ImageView) activity.findViewById(R.id.tambourine_view)).getDrawable();
    }

    private static int animationResource(TambourineActivity activity) {
        // Gives the resource the drawable was inflated from, which is how tests tell which
        // animation is showing.
        return shadowOf(tambourineAnimation(activity)).getCreatedFromResId();
    }

    private static SettingsFragment openSettings(TambourineActivity activity) {
        activity.findViewById(R.id.settings_button).performClick();
        // Idling lets the fragment transaction started by the click commit. Without it the tag
        // lookup below returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) activity.getFragmentManager().findFragmentByTag("SettingsFragment");
    }

    /** Taps the settings row at the given position, as a user does. */
    private static void tapSetting(SettingsFragment settings, int position) {
        ListView list = (ListView) settings.getView().findViewById(android.R.id.list);
        // getChildAt needs the row to be laid out and visible, and position is both the row index
        // and its id.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startCopiesSamplesAndSendsTheCurrentPreset() {
        TambourineActivity activity = TambourineStart.launch().get();

        File samples = new File(activity.getFilesDir(), "samples");
        File dark = new File(samples, SAMPLES + "1_(DARK).wav");
        assertTrue(dark.isFile());
        assertTrue(new File(samples, SAMPLES + "2_(BRIGHT).wav").isFile());
        assertNotNull(activity.findViewById(R.id.tambourine_view));
        // Defaults after a fresh start: boost off, the DARK shake filter values, volume -2.5, and
        // the DARK sample path for both the hit and shake samples.
        assertEquals("0.0", lastEngineValue("boost_enable"));
        assertEquals("150.0", lastEngineValue("Tambourine_Shake_lp_freq"));
        assertEquals("4.0", lastEngineValue("Tambourine_Shake_G"));
        assertEquals("-2.0", lastEngineValue("Tambourine_Shake_Q"));
        assertEquals("-2.5", lastEngineValue("Tambourine_Global_Volume"));
        assertEquals("0", lastEngineValue("Tambourine_Global_Boost"));
        assertEquals(dark.getPath(), lastEngineValue("Tambourine_Global_Hit_sample"));
        assertEquals(dark.getPath(), lastEngineValue("Tambourine_Global_Shake_sample"));
    }

    @Test
    public void touchHitsAndRestartsTheAnimation() {
        TambourineActivity activity = TambourineStart.launch().get();

        // A single ACTION_DOWN at (10, 200) with no matching ACTION_UP.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        settle(activity);

        List<String> hits = engineValues("Tambourine_Global_Hit_strength");
        // The touch is expected to send exactly two hit strengths, 0.0 first and then 1.0.
        assertEquals(2, hits.size());
        assertEquals("0.0", hits.get(0));
        assertEquals("1.0", hits.get(1));
        assertTrue(tambourineAnimation(activity).isRunning());
    }

    @Test
    public void shakeSendsItsStrengthAndAStrongOneFlipsTheAnimation() {
        TambourineActivity activity = TambourineStart.launch().get();

        // 9.8 on z alone is roughly gravity at rest and stays under the default threshold, so no
        // shake strength is sent.
        shake(activity, 0f, 0f, 9.8f);
        assertTrue(engineValues("Tambourine_Global_Shake_strength").isEmpty());

        shake(activity, 100f, 100f, 100f);
        // A reading of 100 on every axis is expected to give a strength of exactly 1.0 and to
        // switch the image to the right-perspective animation.
        assertEquals("1.0", lastEngineValue("Tambourine_Global_Shake_strength"));
        assertEquals(R.drawable.tambourine_right_perspective_animation, animationResource(activity));
        assertTrue(tambourineAnimation(activity).isRunning());
    }

    /** Keeps the handler that the accelerometer's events are handed to. */
    @Implements(className = "android.hardware.SystemSensorManager", isInAndroidSdk = false)
    public static class ShadowHandlerSensorManager extends ShadowSensorManager {
        /**
         * Released by the first listener registration. ShadowHeldProcess waits on it.
         */
        static final CountDownLatch registered = new CountDownLatch(1);
        static Handler eventHandler;

        @Implementation
        @Override
        protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate, Handler handler) {
            // Keeps the handler the app registered with, so the test can compare its looper.
            eventHandler = handler;
            registered.countDown();
            return super.registerListener(listener, sensor, rate, handler);
        }
    }

    /** Holds a new handler thread back, just before onLooperPrepared, until a listener is registered. */
    @Implements(Process.class)
    public static class ShadowHeldProcess extends ShadowProcess {
        @Implementation
        protected static void setThreadPriority(int priority) {
            try {
                // Waits for at most one second; if no listener registers in that time, the thread
                // goes on regardless.
                ShadowHandlerSensorManager.registered.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Re-sets the interrupt flag so the interruption is not lost.
                Thread.currentThread().interrupt();
            }
            ShadowProcess.setThreadPriority(priority);
        }
    }

    @Test
    @Config(shadows = {ShadowHandlerSensorManager.class, ShadowHeldProcess.class})
    public void shakeEventsArriveOnTheSensorThread() {
        TambourineActivity activity = TambourineStart.launch().get();
        HandlerThread sensorThread = activity.sensorThread;
        // The registration handler must run on sensorThread's looper, so sensor callbacks run off
        // the main thread.
        assertSame(sensorThread.getLooper(), ShadowHandlerSensorManager.eventHandler.getLooper());
    }

    @Test
    public void settingsChangeIsCommittedAndSentAndBackReturns() {
        TambourineActivity activity = TambourineStart.launch().get();
        SettingsFragment settings = openSettings(activity);
        assertTrue(settings.isVisible());
        assertTrue(activity.getActionBar().isShowing());

        // Row 3 opens the preset chooser; picking entry 2 is expected to select BRIGHT, as the
        // assertions that follow show.
        tapSetting(settings, 3);
        AlertDialog presets = (AlertDialog) ShadowDialog.getLatestDialog();
        presets.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        // Every BRIGHT value is sent at once: filter frequency, gain, Q, volume and the hit sample
        // path.
        assertEquals("400.0", lastEngineValue("Tambourine_Shake_lp_freq"));
        assertEquals("7.5", lastEngineValue("Tambourine_Shake_G"));
        assertEquals("1.5", lastEngineValue("Tambourine_Shake_Q"));
        assertEquals("-23.0", lastEngineValue("Tambourine_Global_Volume"));
        assertTrue(lastEngineValue("Tambourine_Global_Hit_sample").endsWith(SAMPLES + "2_(BRIGHT).wav"));
        SharedPreferences committed = activity.getSharedPreferences("tambourine_instance", Context.MODE_PRIVATE);
        // The choice is also committed to the instance store under "preset".
        assertEquals("BRIGHT", committed.getString("preset", null));

        // Row 2 toggles loudness boost on; the engine then gets boost_enable 1.0 and Global_Boost
        // 16, compared with 0 at startup.
        tapSetting(settings, 2);
        assertEquals("1.0", lastEngineValue("boost_enable"));
        assertEquals("16", lastEngineValue("Tambourine_Global_Boost"));

        // Back removes the settings fragment and makes TambourineFragment visible again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("SettingsFragment"));
        assertTrue(activity.getFragmentManager().findFragmentByTag("TambourineFragment").isVisible());
    }

    @Test
    public void restoreCopiesCommittedSettingsIntoPreferencesAndEngine() {
        TambourineActivity first = TambourineStart.launch().get();
        FxInstance instance = first.getInstanceManager().getActiveInstance();
        Bundle settings = instance.getSettings();
        settings.putString("preset", "CLASSIC");
        settings.putBoolean("loudness_boost", true);
        // Commits CLASSIC with boost on into the instance store, which the next launch reads.
        instance.commitSettings();
        first.finish();
        // Clearing the log means the assertions below see only what the second launch sent.
        ShadowLog.clear();

        TambourineActivity second = TambourineStart.launch().get();

        // This is the app's default preferences file, named after the package with "_preferences"
        // appended, which the settings screen uses.
        SharedPreferences prefs = second.getSharedPreferences(
                "com.samsung.audiosuite.tambourine_preferences", Context.MODE_PRIVATE);
        assertEquals("CLASSIC", prefs.getString("preset", null));
        assertTrue(prefs.getBoolean("loudness_boost", false));
        // CLASSIC's filter frequency is 250.0, so the restored preset reached the engine as well
        // as the preferences.
        assertEquals("250.0", lastEngineValue("Tambourine_Shake_lp_freq"));
        assertEquals("16", lastEngineValue("Tambourine_Global_Boost"));
        // The samples are in place already: the second start copies none.
        assertTrue(ShadowLog.getLogsForTag("AssetExtractor").isEmpty());
    }

    @Test
    public void higherThresholdSettingLetsAWeakerShakeThrough() {
        TambourineActivity activity = TambourineStart.launch().get();
        // 13 on z stays under the default threshold, so nothing is sent yet.
        shake(activity, 0f, 0f, 13f);
        assertTrue(engineValues("Tambourine_Global_Shake_strength").isEmpty());

        SettingsFragment settings = openSettings(activity);
        SeekBar slider = (SeekBar) settings.getView().findViewById(R.id.pref_seek_bar);
        int width = slider.getWidth();
        long now = SystemClock.uptimeMillis();
        // A press and release at the far right of the slider, at width - 1, moves the threshold to
        // near its highest.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width - 1, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, width - 1, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Only a lower bound is checked, so small differences in where the touch lands do not
        // matter.
        assertTrue(activity.getSharedPreferences("com.samsung.audiosuite.tambourine_preferences", Context.MODE_PRIVATE)
                .getInt("threshold", 0) > 90);

        shake(activity, 0f, 0f, 13f);
        // The same 13 on z now passes and sends exactly one strength.
        assertEquals(1, engineValues("Tambourine_Global_Shake_strength").size());
    }
}

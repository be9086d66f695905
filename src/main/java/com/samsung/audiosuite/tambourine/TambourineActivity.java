/*
 * Turns shake and touch gestures into parameter commands for the active effect instance. The
 * gesture detectors post their results as Messages to the command thread's handler, which clamps
 * the strength and sends setparam commands. Accelerometer events arrive on a separate sensor
 * thread that exists only between onResume and onPause. loadConfiguration reads the preset and
 * boost settings from the instance's settings Bundle and pushes them as parameters; it runs on
 * resume, on a preference change and on configuration restore. The main_layout container switches
 * between the tambourine fragment, whose own handler animates on gestures, and the settings
 * fragment.
 */
package com.samsung.audiosuite.tambourine;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toolbar;

import com.samsung.android.jamutilities.tools.AssetExtractor;
import com.samsung.audiosuite.fxbase.FxBaseActivity;
import com.samsung.audiosuite.fxbase.FxBaseService;
import com.samsung.audiosuite.fxbase.FxCommander;
import com.samsung.audiosuite.fxbase.FxInstance;
import com.samsung.audiosuite.fxbase.FxUiProvider;
import com.samsung.audiosuite.tambourine.gestures.IGestureDetector;
import com.samsung.audiosuite.tambourine.gestures.ShakeGestureDetector;
import com.samsung.audiosuite.tambourine.gestures.TouchGestureDetector;
import com.samsung.audiosuite.tambourine.prefs.Preset;
import com.samsung.audiosuite.tambourine.prefs.SettingsFragment;
import com.samsung.audiosuite.tambourine.prefs.SettingsSync;

import java.io.File;

/**
 * The main tambourine activity.
 */
public class TambourineActivity extends FxBaseActivity
        implements TambourineFragment.TambourineCallbacks, SettingsFragment.SettingsCallbacks {
    private static final String TAG = "Tambourine:j:" + TambourineActivity.class.getSimpleName();

    /** Command thread for sending the gestures as commands. */
    private class CommandThread extends HandlerThread {
        /** Command thread constructor. */
        CommandThread() {
            // The second argument is the HandlerThread priority, so this thread runs at a
            // different priority from the sensor thread.
            super("CommandThread", 7);
        }

        /** The command thread handler. */
        private Handler handler = null;

        /**
         * Initialize and return the command thread handler.
         *
         * @return The initialized handler.
         */
        Handler getHandler() {
            // The handler is created lazily and under the thread's monitor, because it is
            // requested both from this thread in onLooperPrepared and from the UI thread in
            // onCreate and onDestroy; both callers must get the same Handler. getLooper returns
            // null until the thread has been started, so this must not be called before start().
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(getLooper(), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // A message whose obj is not a gesture result is logged and reported
                            // as not handled by returning false.
                            if (!(msg.obj instanceof IGestureDetector.IResult)) {
                                Log.e(TAG, "Unknown sensor attached to CommandThread");
                                return false;
                            } else {
                                IGestureDetector.IResult result = (IGestureDetector.IResult)msg.obj;
                                // Each result is handled on this thread's looper, so the instance
                                // command calls in sendGestureForce run here rather than on the UI
                                // thread.
                                sendGestureForce(result.getLabel(), result.getStrength());
                                return true;
                            }
                        }
                    });
                }
                return handler;
            }
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // Creating the handler as soon as the looper is ready means it already exists when the
            // UI thread first asks for it.
            getHandler();
        }
    }

    /**
     * Supplies the Handler on whose looper accelerometer events reach the shake detector. A Thread
     * cannot be started twice, so onResume builds a new instance after each onPause has quit the
     * previous one.
     */
    private static class SensorThread extends HandlerThread {
        SensorThread() {
            super("SensorThread", 6);
        }
        private Handler handler = null;

        /**
         * Initialize and return the sensor thread handler.
         *
         * @return The initialized handler.
         */
        Handler getHandler() {
            synchronized (this) {
                if (handler == null) {
                    // This handler has no callback; it serves only as the delivery target passed
                    // to SensorManager.registerListener.
                    handler = new Handler(getLooper());
                }
                return handler;
            }
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            getHandler();
        }
    }

    /** Shake gesture detector. */
    protected ShakeGestureDetector shakeDetector;
    /** Touch gesture detector. */
    protected TouchGestureDetector touchDetector;
    /** Sensor manager. */
    protected SensorManager sensorManager;
    /** Accelerometer. */
    protected Sensor accelerometer;

    /** The command thread. */
    protected CommandThread commandThread = new CommandThread();
    /** The sensor thread. */
    protected SensorThread sensorThread;

    /**
     * Holds the extracted "samples" assets; its target directory prefixes the sample file paths
     * built in loadConfiguration.
     */
    private AssetExtractor sampleManager;

    private final TambourineUiProvider uiProvider = new TambourineUiProvider();

    @Override
    protected FxUiProvider getUiProvider() {
        return uiProvider;
    }

    @Override
    protected Class<? extends FxBaseService> getFxServiceClass() {
        return TambourineService.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize samples
        sampleManager = new AssetExtractor(this, "samples");

        // The samples must be on disk before loadConfiguration builds paths to them for the
        // instance.
        if (sampleManager.needsExtraction()) {
            sampleManager.extract();
        }
        setContentView(R.layout.main_activity_layout);
        Toolbar toolbar = (Toolbar)findViewById(R.id.tambourine_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setActionBar(toolbar);

        // Initialize the gesture detectors.
        shakeDetector = new ShakeGestureDetector(this);
        touchDetector = new TouchGestureDetector();

        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // The thread must be started before getHandler is called below, otherwise getLooper has no
        // looper to give the Handler.
        commandThread.start();

        // Control the volume of the stream using the hardware buttons
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both detectors post to the command thread. The fragment's handler is added later through
        // attachHandler, so one gesture reaches both the sound path and the animation.
        shakeDetector.addHandler(commandThread.getHandler());
        touchDetector.addHandler(commandThread.getHandler());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        // The command handler is detached first, so the detectors stop posting to it. quitSafely
        // lets gesture messages already queued be processed, and join holds onDestroy until the
        // thread has ended.
        shakeDetector.removeHandler(commandThread.getHandler());
        touchDetector.removeHandler(commandThread.getHandler());
        commandThread.quitSafely();
        try {
            commandThread.join();
        } catch (InterruptedException e) {
            // Discarded...
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The listener is unregistered before the sensor thread quits, so no accelerometer event
        // is posted to a stopped looper. join blocks the pause until the thread has finished.
        sensorManager.unregisterListener(shakeDetector);
        sensorThread.quit();
        try {
            sensorThread.join();
        } catch (InterruptedException e) {
            // Discarded...
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        // A fresh thread is needed because onPause quit the previous one.
        sensorThread = new SensorThread();
        sensorThread.start();

        // Passing the sensor thread's handler makes the shake detector receive events on that
        // thread at the fastest rate. Then the current settings are pushed to the instance, and
        // the tambourine fragment is put in place.
        sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_FASTEST, sensorThread.getHandler());
        loadConfiguration();
        showTambourineFragment();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event goes to the touch detector, which posts any result to its handlers. It is
        // still passed to super, so the return value follows the default handling.
        touchDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onSettingsClicked() {
        showSettingsFragment();
    }

    /**
     * Help is not available for this effect.
     *
     * @param v The view that requested the help.
     */
    @Override
    public void displayHelp(View v) {
    }

    /**
     * Send a command to the active instance.
     *
     * @param cmd The command.
     */
    private void sendCommand(String cmd) {
        // The active instance is looked up on every call. With none, the command is logged and
        // dropped, and a CommandException is logged rather than rethrown.
        FxInstance instance = getInstanceManager().getActiveInstance();
        if (instance == null) {
            Log.e(TAG, String.format("Cannot send command %s! No active instance.", cmd));
            return;
        }

        try {
            instance.sendCommand(cmd);
        } catch (FxCommander.CommandException e) {
            Log.e(TAG, "Cannot send command " + cmd, e);
        }
    }

    /**
     * Use the gesture detector results to form a command.
     *
     * @param strBeatType The type of gesture.
     * @param force The strength of the gesture.
     */
    private void sendGestureForce(String strBeatType, float force) {
        // Runs on the command thread for each gesture result. A label other than "shake" or "hit"
        // sends nothing.
        Log.i(TAG, String.format("command: %s, force: %.4f", strBeatType, force));

        // Limit the force to at most one.
        force = Math.min(force, 1.0f);
        if ("shake".equals(strBeatType)) {
            // The float is appended with its default string form, for example
            // "setparam:Tambourine_Global_Shake_strength:0.4".
            sendCommand("setparam:Tambourine_Global_Shake_strength:" + force);
        } else if ("hit".equals(strBeatType)) {
            // reset the value
            sendCommand("setparam:Tambourine_Global_Hit_strength:0.0");
            // send the new value
            sendCommand("setparam:Tambourine_Global_Hit_strength:" + force);
        }
    }

    /**
     * Unlike sendCommand, this returns without logging when there is no active instance. A
     * CommandException is logged and swallowed.
     */
    private void setStringParameter(String paramName, String value) {
        FxInstance instance = getInstanceManager().getActiveInstance();
        if (instance == null) {
            return;
        }

        try {
            instance.setStringParameter(paramName, value);
        } catch (FxCommander.CommandException e) {
            Log.e(TAG, "Cannot set parameter " + paramName, e);
        }
    }

    /**
     * Send a parameter.
     *
     * @param paramName The parameter name.
     * @param value The value to be set.
     */
    private void setFloatParameter(String paramName, float value) {
        // Same pattern as setStringParameter: it returns quietly without an active instance and
        // logs a failed set.
        FxInstance instance = getInstanceManager().getActiveInstance();
        if (instance == null) {
            return;
        }

        try {
            instance.setFloatParameter(paramName, value);
        } catch (FxCommander.CommandException e) {
            Log.e(TAG, "Cannot set parameter " + paramName, e);
        }
    }

    /**
     * Load the preset parameters into the active instance.
     */
    private void loadConfiguration() {
        // Both the boost flag and the preset come from the instance's own settings Bundle via
        // SettingsSync, so the parameters follow what is stored with that instance.
        FxInstance instance = getInstanceManager().getActiveInstance();
        if (instance == null) {
            Log.d(TAG, "Cannot load configuration! No active instance.");
            return;
        }

        final Bundle soundSettings = instance.getSettings();

        boolean boost = SettingsSync.readLoudnessBoost(this, soundSettings);
        final Preset currentPreset = SettingsSync.readPreset(this, soundSettings);

        // set parameters:
        setFloatParameter("boost_enable", boost ? 1.0f : 0.0f);

        setFloatParameter("Tambourine_Shake_lp_freq", currentPreset.lowPassFrequency);
        setFloatParameter("Tambourine_Shake_G", currentPreset.gain);
        setFloatParameter("Tambourine_Shake_Q", currentPreset.qFactor);

        setFloatParameter("Tambourine_Global_Volume", currentPreset.volume);
        setStringParameter("Tambourine_Global_Boost", boost ? "16" : "0");

        // TODO Should we use different samples for the shake of hit gestures?
        String fileName = sampleManager.getTargetDirectory() + File.separator + currentPreset.sampleFile;
        setStringParameter("Tambourine_Global_Hit_sample", fileName);
        setStringParameter("Tambourine_Global_Shake_sample", fileName);

        // The same Bundle is applied to both detectors, so gesture detection follows the settings
        // just sent to the instance.
        touchDetector.applySettings(soundSettings);
        shakeDetector.applySettings(soundSettings);
    }

    /**
     * Initialize and return the default preferences.
     *
     * @return The preferences.
     */
    private SharedPreferences getPreferences() {
        // A named private preferences file; restoreConfiguration copies the instance settings into
        // it.
        return getSharedPreferences("com.samsung.audiosuite.tambourine_preferences", MODE_PRIVATE);
    }

    @Override
    public void onPreferenceChanged(SharedPreferences preferences, String key) {
        // With no active instance, the change is not copied anywhere.
        FxInstance instance = getInstanceManager().getActiveInstance();
        if (instance == null) {
            Log.d(TAG, "Cannot change configuration! No active instance.");
            return;
        }

        // The preferences are written into the instance's settings first, so loadConfiguration
        // then reads the updated values and resends every parameter.
        SettingsSync.copyPrefsToBundle(this, preferences, instance);

        // Load the new parameters into the instance
        loadConfiguration();
    }

    @Override
    public void onBackPressed() {
        // While settings are visible, Back returns to the tambourine fragment instead of leaving
        // the activity.
        Fragment frag = getFragmentManager().findFragmentByTag("SettingsFragment");
        if (frag != null && frag.isVisible()) {
            showTambourineFragment();
        } else {
            super.onBackPressed();
        }
    }

    protected void showTambourineFragment(){
        FragmentManager fragmentManager = getFragmentManager();
        // An existing fragment is reused by its tag; otherwise a new one is created. Using the
        // same tag in replace keeps later lookups working.
        TambourineFragment fragment = (TambourineFragment)fragmentManager.findFragmentByTag("TambourineFragment");
        if (fragment == null) {
            fragment = new TambourineFragment();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_layout, fragment, "TambourineFragment");
        transaction.commit();
    }

    protected void showSettingsFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        // The fragment's handler is removed while settings are shown, so gestures stop animating
        // it. When the fragment's view is created again, onCreateView attaches its handler anew.
        TambourineFragment tambourineFragment = (TambourineFragment)fragmentManager.findFragmentByTag("TambourineFragment");
        if (tambourineFragment != null) {
            shakeDetector.removeHandler(tambourineFragment.getHandler());
            touchDetector.removeHandler(tambourineFragment.getHandler());
        }

        SettingsFragment fragment = (SettingsFragment)fragmentManager.findFragmentByTag("SettingsFragment");
        if (fragment == null) {
            fragment = new SettingsFragment();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_layout, fragment, "SettingsFragment");
        transaction.commit();
    }

    @Override
    public void attachHandler(Handler handler) {
        shakeDetector.addHandler(handler);
        touchDetector.addHandler(handler);
    }

    @Override
    protected void restoreConfiguration(Bundle outState) {
        // After the base restore, the instance's settings are copied into the preferences, so the
        // settings screen matches the instance. The parameters are then resent.
        super.restoreConfiguration(outState);

        final FxInstance instance = getInstanceManager().getActiveInstance();
        if (instance == null) {
            Log.d(TAG, "Cannot restore configuration! No active instance.");
            return;
        }

        final SharedPreferences prefs = getPreferences();
        SettingsSync.copyBundleToPrefs(this, prefs, instance);

        loadConfiguration();
    }
}

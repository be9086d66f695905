/*
 * Moves four settings (threshold, weight, loudness boost and preset) between SharedPreferences and
 * the settings Bundle of an FxInstance, and turns the 0 to 100 slider ints into shake detector
 * parameters. copyPrefsToBundle writes the stored preferences into the bundle and commits it.
 * copyBundleToPrefs reads the bundle back through the read helpers and saves it into preferences.
 * The bundle keys in the copy methods and the read helpers must match, since
 * ShakeGestureDetector.applySettings also reads through readThreshold, readWeight and the
 * conversion methods.
 */
package com.samsung.audiosuite.tambourine.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.samsung.audiosuite.fxbase.FxInstance;
import com.samsung.audiosuite.tambourine.R;

/**
 * Shared code to synchronize settings between preference storage and the tambourine FxInstance,
 * and to convert slider values into detector parameters.
 */
public class SettingsSync {
    private static final String logTag = "Tambourine:j:" + SettingsSync.class.getSimpleName();
    /**
     * Taken from the slider, so every conversion below maps the same 0 to 100 range.
     */
    private static final int sliderMax = SeekBarPreference.getMaxValue();
    private static final int weightSliderMax = SeekBarPreference.getMaxValue();

	/**
	 * Maps the slider inversely onto 0 to 2: 0 gives 2.0, 50 gives 1.0 and 100 gives 0, so a
	 * higher slider lets a smaller force trigger detection.
	 */
	public static float toForceThreshold(float value) {
        return (sliderMax - value) / sliderMax * 2.0f;
    }

	public static int readThreshold(Context context, Bundle settings) {
		// The fallback comes from a string resource and is parsed on each call, which throws
		// NumberFormatException if the resource is not an integer. It applies only when the bundle
		// has no "threshold" key.
		int defaultThreshold = Integer.parseInt(context.getString(R.string.pref_threshold_seek_default));
	    return settings.getInt("threshold", defaultThreshold);
	}

    static public void copyPrefsToBundle(Context context, SharedPreferences prefs, FxInstance instance) {
        int defaultThreshold = Integer.parseInt(context.getString(R.string.pref_threshold_seek_default));
        int threshold = prefs.getInt(context.getString(R.string.pref_threshold_key), defaultThreshold);
        
        int defaultWeight = Integer.parseInt(context.getString(R.string.pref_weight_seek_default));
        int weight = prefs.getInt(context.getString(R.string.pref_weight_key), defaultWeight);
        
        boolean defaultEnableLoudness = Boolean.parseBoolean(context.getString(R.string.pref_loudness_default));
        boolean enableLoudness = prefs.getBoolean(context.getString(R.string.pref_loudness_key), defaultEnableLoudness);
        
        String defaultPresetValues = context.getString(R.string.pref_preset_values_default);
        String values = prefs.getString(context.getString(R.string.pref_preset_values_key), defaultPresetValues);
        
        Log.d(logTag, String.format("saving from prefs %s to bundle: threshold %d, weight %d, loudness %b", prefs.toString(), threshold, weight, enableLoudness));

        // Writes into the bundle returned by getSettings and then calls commitSettings. The keys
        // used here are the ones the read helpers look up.
        Bundle settings = instance.getSettings();
        settings.putInt("threshold", threshold);
        settings.putInt("weight", weight);
        settings.putBoolean("loudness_boost", enableLoudness);
        settings.putString("preset", values);
        instance.commitSettings();
    }

	public static float toSurgeThreshold(float value) {
        // Same inverse mapping onto 0 to 0.75, so slider 50 gives 0.375.
        return (sliderMax - value) / sliderMax * 0.75f;
    }

	public static int readWeight(Context context, Bundle settings) {
		int defaultWeight = Integer.parseInt(context.getString(R.string.pref_weight_seek_default));
	    return settings.getInt("weight", defaultWeight);
	}

    static public void copyBundleToPrefs(Context context, SharedPreferences prefs, FxInstance instance) {
        // write the data back into prefs

        Bundle settings = instance.getSettings();
        int threshold = readThreshold(context, settings);
        int weight = readWeight(context, settings);
        boolean enableLoudness = readLoudnessBoost(context, settings);
        // Going through readPreset means an unrecognized preset string is written back to
        // preferences as DARK.
        Preset preset = readPreset(context, settings);

        Log.d(logTag, String.format("loading from bundle to prefs %s: threshold %d, weight %d, loudness %b, preset %s", prefs.toString(), threshold, weight, enableLoudness, preset));

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(context.getString(R.string.pref_threshold_key), threshold);
        editor.putInt(context.getString(R.string.pref_weight_key), weight);
        editor.putBoolean(context.getString(R.string.pref_loudness_key), enableLoudness);
        // Preset does not override toString, so this stores the enum name that valueOf in
        // readPreset accepts.
        editor.putString(context.getString(R.string.pref_preset_values_key), preset.toString());
        editor.commit();
    }

	public static float toForceWeight(float value) {
        // sliderMax/2 is the integer 50, so slider 0 gives 0.27, 50 gives 0.77, and 100 gives
        // 1.27, which is clamped to 1. At 50, this and toSurgeWeight sum to 1.
        return Math.min(Math.max(0f, (value - sliderMax/2)*0.01f + 0.77f), 1f);
    }

	public static boolean readLoudnessBoost(Context context, Bundle settings) {
		boolean defaultEnableLoudness = Boolean.parseBoolean(context.getString(R.string.pref_loudness_default));
	    return settings.getBoolean("loudness_boost", defaultEnableLoudness);
	}

	public static float toSurgeWeight(float value) {
        // Rises with the same slider as toForceWeight: 0 gives 0 after clamping, 50 gives 0.23 and
        // 100 gives 0.73.
        return Math.min(Math.max(0f, (value - sliderMax/2)*0.01f + 0.23f), 1f);
    }

	public static Preset readPreset(Context context, Bundle settings) {
		String defaultPreset = context.getString(R.string.pref_preset_values_default);
	    String valuesString = settings.getString("preset", defaultPreset);
	    Preset preset;
	    try {
	        // valueOf matches only the exact constant name, case included, and throws
	        // IllegalArgumentException otherwise, which falls back to DARK.
	        preset = Preset.valueOf(valuesString);
	    } catch (IllegalArgumentException e) {
            preset = Preset.DARK; // default to something safe
	    }
	    return preset;
	}
}

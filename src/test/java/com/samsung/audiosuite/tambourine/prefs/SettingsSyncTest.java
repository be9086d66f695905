/*
 * Tests SettingsSync: its mapping from 0 to 100 slider positions onto detector thresholds and
 * weights, and its reading of preset, threshold and weight from a settings Bundle, with defaults
 * when a key is absent.
 */
package com.samsung.audiosuite.tambourine.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsSyncTest {

    @Test
    public void slidersMapOntoDetectorParameters() {
        // The force threshold falls as the slider rises: 2.0 at 0, 0.5 at 75 and 0 at 100.
        assertEquals(2.0f, SettingsSync.toForceThreshold(0), 1e-6f);
        assertEquals(0.5f, SettingsSync.toForceThreshold(75), 1e-6f);
        assertEquals(0f, SettingsSync.toForceThreshold(100), 1e-6f);
        assertEquals(0.1875f, SettingsSync.toSurgeThreshold(75), 1e-6f);
        // The force weight rises from 0.27 at 0 through 0.77 at 50 to 1 at 100; the surge weight
        // runs from 0 at 0 to 0.73 at 100.
        assertEquals(0.27f, SettingsSync.toForceWeight(0), 1e-6f);
        assertEquals(0.77f, SettingsSync.toForceWeight(50), 1e-6f);
        assertEquals(1f, SettingsSync.toForceWeight(100), 1e-6f);
        assertEquals(0f, SettingsSync.toSurgeWeight(0), 1e-6f);
        assertEquals(0.73f, SettingsSync.toSurgeWeight(100), 1e-6f);
    }

    @Test
    public void presetsAndDefaultsAreRead() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle settings = new Bundle();
        // An empty Bundle gives the defaults: DARK, with threshold and weight both 50.
        assertEquals(Preset.DARK, SettingsSync.readPreset(context, settings));
        assertEquals(50, SettingsSync.readThreshold(context, settings));
        assertEquals(50, SettingsSync.readWeight(context, settings));

        settings.putString("preset", "BRIGHT");
        assertEquals(Preset.BRIGHT, SettingsSync.readPreset(context, settings));
        settings.putString("preset", "bright");
        // Matching is case-sensitive, so "bright" is not recognised and the default DARK is
        // returned.
        assertEquals(Preset.DARK, SettingsSync.readPreset(context, settings));
    }
}

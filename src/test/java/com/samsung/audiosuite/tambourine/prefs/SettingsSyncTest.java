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
        assertEquals(2.0f, SettingsSync.toThreshold(0), 1e-6f);
        assertEquals(0.5f, SettingsSync.toThreshold(75), 1e-6f);
        assertEquals(0f, SettingsSync.toThreshold(100), 1e-6f);
        assertEquals(0.1875f, SettingsSync.toWeight(75), 1e-6f);
        assertEquals(0.27f, SettingsSync.toHighLevel(0), 1e-6f);
        assertEquals(0.77f, SettingsSync.toHighLevel(50), 1e-6f);
        assertEquals(1f, SettingsSync.toHighLevel(100), 1e-6f);
        assertEquals(0f, SettingsSync.toLowLevel(0), 1e-6f);
        assertEquals(0.73f, SettingsSync.toLowLevel(100), 1e-6f);
    }

    @Test
    public void presetsAndDefaultsAreRead() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle settings = new Bundle();
        assertEquals(Preset.DARK, SettingsSync.readPreset(context, settings));
        assertEquals(50, SettingsSync.readThreshold(context, settings));
        assertEquals(50, SettingsSync.readWeight(context, settings));

        settings.putString("preset", "BRIGHT");
        assertEquals(Preset.BRIGHT, SettingsSync.readPreset(context, settings));
        settings.putString("preset", "bright");
        assertEquals(Preset.DARK, SettingsSync.readPreset(context, settings));
    }
}

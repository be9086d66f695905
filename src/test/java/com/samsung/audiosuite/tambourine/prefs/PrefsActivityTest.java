/*
 * Starts PrefsActivity, checks that its settings fragment shows four preferences, and taps the
 * third row to check that loudness_boost is saved as true in the default preferences file.
 */
package com.samsung.audiosuite.tambourine.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.samsung.audiosuite.tambourine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {
    @Test
    public void showsThePreferencesAndSavesAChange() {
        PrefsActivity activity = Robolectric.buildActivity(PrefsActivity.class).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_prefs);
        // The fragment is found by its layout id, not by a tag.
        assertEquals(4, settings.getPreferenceScreen().getPreferenceCount());

        ListView list = (ListView) settings.getView().findViewById(android.R.id.list);
        // Row 2 is the loudness boost switch; it starts off, so one tap turns it on. Idling the
        // main looper lets the change be saved before the read below.
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSharedPreferences("com.samsung.audiosuite.tambourine_preferences", Context.MODE_PRIVATE)
                .getBoolean("loudness_boost", false));
    }
}

package com.samsung.audiosuite.tambourine.prefs;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.samsung.audiosuite.tambourine.R;

/**
 * The settings screen: shake threshold and weight, loudness boost and preset.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Implemented by a host activity that acts on changed settings.
     */
    public interface SettingsCallbacks {
        public void onPreferenceChanged(SharedPreferences preferences, String key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.general_prefs);
    }

    @Override
    public void onResume() {
        super.onResume();
        // TambourineFragment hides the toolbar; it shows while settings are open.
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (getActivity() instanceof SettingsCallbacks) {
            ((SettingsCallbacks) getActivity()).onPreferenceChanged(preferences, key);
        }
    }
}

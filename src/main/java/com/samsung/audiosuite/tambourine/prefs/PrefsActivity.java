/*
 * Hosts the effect's preference screen, whose content comes entirely from the
 * prefs_activity_layout resource set in onCreate.
 */
package com.samsung.audiosuite.tambourine.prefs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.samsung.audiosuite.tambourine.R;

/**
 * Activity that displays the preferences of this effect.
 * 
 */
public class PrefsActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prefs_activity_layout);
	}
}

/*
 * Starts LicenseActivity, checks that its text view holds both the Apache License and DejaVu
 * texts, and checks that the OK button finishes the activity.
 */
package com.samsung.audiosuite.tambourine;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {
    @Test
    public void showsTheLicenceTextAndOkCloses() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();

        String text = ((TextView) activity.findViewById(R.id.license_text)).getText().toString();
        assertTrue(text.contains("Apache License"));
        assertTrue(text.contains("DejaVu"));

        // isFinishing becomes true once the click handler calls finish.
        activity.findViewById(R.id.license_btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}

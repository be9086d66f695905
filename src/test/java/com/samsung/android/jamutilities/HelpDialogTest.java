/*
 * Checks the help overlay end to end under Robolectric. It opens HelpDialog over the tambourine
 * screen after adding one described button to the floating controller. It then checks the number
 * of handles, where the settings handle sits, the text of the popup each handle opens, and that
 * the quit button closes both the overlay and the popup. The main looper is idled after each step
 * so that posted work has run before anything is asserted.
 */
package com.samsung.android.jamutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.jamutilities.helper.HelpDialog;
import com.samsung.audiosuite.tambourine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpDialogTest {
    @Test
    public void handlesShowTextPopupsAndQuitCloses() {
        JamUtilitiesExample.StatusActivity activity = JamUtilitiesExample.startWithInstance(null);
        JamUtilitiesExample.addControllerButton(activity, "Volume");

        new HelpDialog(activity, R.xml.help).show(activity.getWindow(), activity.findViewById(R.id.settings_button));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog overlay = ShadowDialog.getLatestDialog();
        ViewGroup handles = (ViewGroup) overlay.findViewById(R.id.help_view);
        // Two views named by res/xml/help, one described view in the floating controller.
        assertEquals(3, handles.getChildCount());

        // Handle 1 is expected to belong to settings_button; its horizontal position may be off by
        // up to one handle width.
        View settingsHandle = handles.getChildAt(1);
        int[] handleAt = new int[2];
        int[] settingsAt = new int[2];
        settingsHandle.getLocationOnScreen(handleAt);
        activity.findViewById(R.id.settings_button).getLocationOnScreen(settingsAt);
        assertTrue(Math.abs(handleAt[0] - settingsAt[0]) <= settingsHandle.getWidth());

        settingsHandle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Tapping a handle should select it and show a popup whose title and message match the
        // settings strings.
        assertTrue(settingsHandle.isSelected());
        View text = popup.getContentView();
        assertEquals(activity.getString(R.string.title_activity_settings),
                ((TextView) text.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.menu_settings),
                ((TextView) text.findViewById(R.id.message)).getText().toString());

        handles.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A controller handle takes its message from the button's content description, and with no
        // title its title view is hidden.
        assertEquals("Volume", ((TextView) popup.getContentView().findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.title).getVisibility());

        overlay.findViewById(R.id.quit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isShowing());
        // Quitting is expected to dismiss the popup left open from the earlier tap as well.
        assertFalse(popup.isShowing());
    }
}

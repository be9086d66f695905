/*
 * Tests ErrorDialogFragment on a plain Activity. The default message should name the app, and the
 * negative button should finish the activity. A custom_message argument is used as a format string
 * whose %s receives the app name.
 */
package com.samsung.android.jamutilities.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogFragmentTest {

    /**
     * Shows a fresh fragment with the given arguments, where null means none. It idles the looper
     * so the dialog exists before the latest one is fetched.
     */
    private static AlertDialog show(Activity activity, Bundle arguments) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(arguments);
        fragment.show(activity.getFragmentManager(), "error");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void namesTheAppAndItsButtonFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Null arguments fall back to the default message, which already includes the app name.
        AlertDialog dialog = show(activity, null);
        assertEquals("Tambourine cannot run on its own. Start it from a host application.", message(dialog));

        // The activity is expected to start finishing only after the click's posted work has run
        // during the idle.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customMessageGetsTheAppName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle arguments = new Bundle();
        // The %s here is replaced by the app name, so "%s needs a newer host." becomes "Tambourine
        // needs a newer host."
        arguments.putString("custom_message", "%s needs a newer host.");
        assertEquals("Tambourine needs a newer host.", message(show(activity, arguments)));
    }
}

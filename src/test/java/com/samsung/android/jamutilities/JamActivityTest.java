/*
 * Tests the activity base classes the way an app uses them. For both StatusActivity and
 * FragmentScreen it checks that the content is wrapped beside the floating controller and that the
 * home item finishes the activity. It also checks menu visibility queries and showMessage. Finally
 * it checks that the status service request is started only when the launch intent names an
 * instance.
 */
package com.samsung.android.jamutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.samsung.audiosuite.tambourine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JamActivityTest {

    /**
     * Content set with setContentView is expected two levels below the for_content view, which
     * shares a parent with the controller; the controller's id is jam_control.
     */
    private static void assertWrappedBesideController(View content, View controller) {
        View forContent = (View) content.getParent().getParent();
        assertEquals(R.id.for_content, forContent.getId());
        assertSame(forContent.getParent(), controller.getParent());
        assertEquals(R.id.jam_control, controller.getId());
    }

    @Test
    public void contentSitsBesideTheFloatingControllerAndTheActivityAnswers() {
        JamUtilitiesExample.StatusActivity activity = JamUtilitiesExample.startWithInstance(null);
        assertWrappedBesideController(activity.findViewById(R.id.tambourine_view), activity.getFloatingController());

        // isMenuItemVisible is expected to answer from the menu given to onCreateOptionsMenu.
        // R.id.title and R.id.message serve only as item ids here.
        RoboMenu menu = new RoboMenu(activity);
        menu.add(0, R.id.settings_button, 0, "Settings");
        menu.add(0, R.id.title, 0, "Hidden").setVisible(false);
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.isMenuItemVisible(R.id.settings_button));
        assertFalse(activity.isMenuItemVisible(R.id.title));
        // R.id.message was never added to the menu, so a missing item reads as not visible.
        assertFalse(activity.isMenuItemVisible(R.id.message));

        activity.showMessage(R.string.app_description);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());

        // android.R.id.home is the up item of the action bar, and selecting it is expected to
        // finish the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentActivityContentSitsBesideTheFloatingControllerAndHomeFinishes() {
        JamUtilitiesExample.FragmentScreen activity =
                Robolectric.buildActivity(JamUtilitiesExample.FragmentScreen.class).setup().get();
        assertWrappedBesideController(activity.findViewById(R.id.tambourine_view), activity.getFloatingController());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statusRequestCarriesTheInstanceIdAndNeedsOne() {
        // The shadow records services as they are started, and getNextStartedService hands them
        // out one at a time, oldest first.
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());

        JamUtilitiesExample.startWithInstance("tambourine-7");
        Intent status = host.getNextStartedService();
        assertNotNull(status);
        assertEquals("com.samsung.android.jam.gen.STATUS_GET_ACTION", status.getAction());
        // The instance id from SapaAppInfo.EXTRA_INSTANCE_ID comes back as the DEVICE_ID extra of
        // the status request.
        assertEquals("tambourine-7", status.getStringExtra("com.samsung.android.jam.gen.DEVICE_ID"));

        JamUtilitiesExample.startWithInstance(null);
        // The earlier request was already taken from the queue, so an empty queue here shows that
        // a launch without an instance starts no request.
        assertNull(host.getNextStartedService());
    }
}

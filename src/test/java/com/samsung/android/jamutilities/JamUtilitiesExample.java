/*
 * Walks through the jamutilities library from a caller's side and prints what it observes instead
 * of asserting. StatusActivity and FragmentScreen are the two screens it drives. The other tests
 * in this package share startWithInstance and addControllerButton. The example covers the status
 * request, where the content is laid out, the help overlay handle by handle, and the error dialog.
 * It idles the main looper after each step so posted work has run before its result is read.
 */
package com.samsung.android.jamutilities;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.jam.gen.BaseActivity;
import com.samsung.android.jamutilities.dialogs.ErrorDialogFragment;
import com.samsung.android.jamutilities.helper.HelpDialog;
import com.samsung.android.jamutilities.jamactivity.JamFragmentActivity;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.audiosuite.tambourine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jamutilities library as another app uses it, on Robolectric as the host.
 *
 * Run: mvn -q test -Dtest=JamUtilitiesExample
 */
@RunWith(RobolectricTestRunner.class)
public class JamUtilitiesExample {

    /** The calling app's screen: the tambourine layout, asking its service for status. */
    public static class StatusActivity extends BaseActivity {
        @Override
        protected Intent createStatusIntent() {
            // The status intent is aimed at this app's own package; the tests then find the status
            // action and DEVICE_ID extra on the started service intent.
            return new Intent().setPackage(getPackageName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout is set after super.onCreate, and the tests expect its tambourine_view to
            // end up wrapped beside the floating controller.
            setContentView(R.layout.tambourine_fragment_layout);
        }
    }

    /** The same screen on the support library's FragmentActivity. */
    public static class FragmentScreen extends JamFragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.tambourine_fragment_layout);
        }
    }

    static StatusActivity startWithInstance(String instanceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusActivity.class);
        // A null id leaves the extra out entirely, which is how the tests launch without an
        // instance.
        if (instanceId != null) {
            intent.putExtra(SapaAppInfo.EXTRA_INSTANCE_ID, instanceId);
        }
        // setup() takes the activity through its creation lifecycle until it is visible, and
        // idling then runs whatever that lifecycle posted.
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Adds a described button to the floating controller, as the host's controller holds. */
    static void addControllerButton(StatusActivity activity, String description) {
        ImageButton button = new ImageButton(activity);
        button.setImageResource(R.drawable.help_pin_image);
        // The content description becomes the message of this button's help popup, as
        // HelpDialogTest checks with "Volume".
        button.setContentDescription(description);
        LinearLayout row = new LinearLayout(activity);
        // Each button goes into its own LinearLayout row, and the row is added to leftTopScroll.
        row.addView(button);
        ((ViewGroup) activity.findViewById(R.id.leftTopScroll)).addView(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the view's class name and the resource entry name of its parent's id, such as "... in
     * for_content" for the content's parent. If the parent has no id, getResourceEntryName throws.
     */
    private static String describe(View view) {
        return view.getClass().getSimpleName() + " in "
                + ((View) view.getParent()).getResources().getResourceEntryName(((View) view.getParent()).getId());
    }

    @Test
    public void example() {
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());

        // Status request, with and without an app instance in the launching intent.
        StatusActivity activity = startWithInstance("tambourine-1");
        // This takes the request from the first launch, so the call after the null launch shows
        // only whether that second launch queued another.
        Intent status = host.getNextStartedService();
        System.out.println("status request: " + status.getAction() + ", DEVICE_ID "
                + status.getStringExtra("com.samsung.android.jam.gen.DEVICE_ID"));
        startWithInstance(null);
        System.out.println("without an instance: " + (host.getNextStartedService() == null ? "no status request" : "a request"));

        // The content sits in main_jam_layout beside the floating controller.
        System.out.println("BaseActivity content: " + describe((View) activity.findViewById(R.id.tambourine_view).getParent())
                + ", controller: " + activity.getFloatingController().getClass().getSimpleName());
        // This builds the same screen on JamFragmentActivity to show that its content is wrapped
        // the same way.
        FragmentScreen fragmentScreen = Robolectric.buildActivity(FragmentScreen.class).setup().get();
        System.out.println("JamFragmentActivity content: "
                + describe((View) fragmentScreen.findViewById(R.id.tambourine_view).getParent())
                + ", controller: " + fragmentScreen.getFloatingController().getClass().getSimpleName());

        // The help overlay: handles over the views that res/xml/help names and over the described
        // views of the floating controller.
        addControllerButton(activity, "Volume");
        new HelpDialog(activity, R.xml.help).show(activity.getWindow(), activity.findViewById(R.id.settings_button));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog overlay = ShadowDialog.getLatestDialog();
        ViewGroup handles = (ViewGroup) overlay.findViewById(R.id.help_view);
        // The handles are children of help_view in the overlay dialog, and each child's screen
        // position is printed.
        for (int i = 0; i < handles.getChildCount(); i++) {
            int[] location = new int[2];
            handles.getChildAt(i).getLocationOnScreen(location);
            System.out.println("help handle " + i + " at (" + location[0] + ", " + location[1] + ")");
        }
        for (int i = 0; i < handles.getChildCount(); i++) {
            handles.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow popup = host.getLatestPopupWindow();
            View content = popup.getContentView();
            // The root of the popup content carries the WindowManager.LayoutParams the popup was
            // placed with, and its x and y are printed as the placement.
            WindowManager.LayoutParams placed = (WindowManager.LayoutParams) content.getRootView().getLayoutParams();
            System.out.println("tapped handle " + i + ": \"" + ((TextView) content.findViewById(R.id.title)).getText()
                    + "\" / \"" + ((TextView) content.findViewById(R.id.message)).getText() + "\" placed at ("
                    + placed.x + ", " + placed.y + ")");
            // This second tap is not followed by idling, so its posted work runs at the next
            // handle's idle or at the quit.
            handles.getChildAt(i).performClick();
        }
        // The quit button is expected to close the overlay, so the printed showing state should be
        // false.
        overlay.findViewById(R.id.quit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("quit: overlay showing " + overlay.isShowing());

        // The error dialog names the app; its button finishes the activity.
        new ErrorDialogFragment().show(activity.getFragmentManager(), "error");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("error dialog: " + ((TextView) error.findViewById(android.R.id.message)).getText());
        // BUTTON_NEGATIVE is the button that finishes the activity, and the printed finishing
        // state shows the result.
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("activity finishing: " + activity.isFinishing());
    }
}

/*
 * Base activity for screens launched with a professional-audio SapaApp. It reads the SapaApp from
 * the launching intent in onCreate and again on each new intent. On every resume it asks a service
 * for the current status, tagging the request with that app's instance id. Subclasses supply the
 * service intent, and this class sets its action and device-id extra. A new intent also fades the
 * window out, reloads the floating controller view while it is invisible, and fades it back in.
 */
package com.samsung.android.jam.gen;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.samsung.android.jamutilities.jamactivity.JamActivity;
import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;

public abstract class BaseActivity extends JamActivity {
    /**
     * Null until an intent carries an app; requestStatus sends nothing while it is null.
     */
    protected SapaApp app;
    private final String tag = "mySuperTag: BaseActivity";

    /**
     * A non-null intent without an app clears the field, while a null intent leaves the previous
     * app in place.
     */
    private void handleIntent(Intent intent) {
        Log.d(tag, "handleIntent");

        SapaAppInfo appInfo = SapaAppInfo.getAppInfo(intent);
        SapaApp app = null;
        if (appInfo != null) {
            app = appInfo.getApp();
        }
        if (intent != null && app != null) {
            this.app = app;
            Log.d(tag, "handleIntent: deviceUid "
                    + this.app.getInstanceId());
        } else {
            if (intent != null) {
                this.app = null;
                Log.w(tag,
                        "handleIntent: Could not obtain deviceUid");
            }
        }
    }

    /**
     * Creates the intent that is sent to the service to request the current status.
     * @return An intent for the status request
     */

    protected abstract Intent createStatusIntent();


    /**
     * AnimatorSet.setDuration applies to each child animation, so the fade-out and the fade-in
     * take 200 ms apiece, about 400 ms in all.
     */
    protected void fadeReload() {
        final View rootView = getWindow().getDecorView();

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(rootView, View.ALPHA, 1f, 0f);
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once alpha has reached 0 and before the fade-in starts, so the view is
                // rebuilt while it cannot be seen.
                getFloatingController().reloadView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rootView, View.ALPHA, 0f, 1f);

        animatorSet.playSequentially(fadeOut, fadeIn);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Issue status request intent
     */
    protected void requestStatus(){
        if (app != null) {
            Log.d(tag, "Requesting for current status");
            Intent statusIntent = createStatusIntent();
            statusIntent.setAction("com.samsung.android.jam.gen.STATUS_GET_ACTION");
            statusIntent.putExtra("com.samsung.android.jam.gen.DEVICE_ID", app.getInstanceId());
            startService(statusIntent);
        } else {
            Log.w(tag, "Don't requesting for current status because of null device_id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the first onResume, so the first status request can already use the app.
        handleIntent(getIntent());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onDestroy() {
        Log.d(tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        Log.d(tag, "onNewIntent");
        // Keeps getIntent in step with the newest intent for later callers.
        setIntent(intent);
        handleIntent(intent);
        fadeReload();
    }

    @Override
    protected void onPause() {
        Log.d(tag, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(tag, "onResume");
        super.onResume();
        requestStatus();
    }

}

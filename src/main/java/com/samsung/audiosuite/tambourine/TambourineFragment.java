/*
 * Shows a tambourine image that animates in response to gesture results. Its handler runs on the
 * main looper and is registered with the host activity through attachHandler in onCreateView. A
 * touch result restarts the current animation. A shake result restarts it only when the strength
 * changed by at least 0.005, and a strong shake first switches between the left and right
 * animations. The host must implement TambourineCallbacks, and the fragment is retained across
 * activity recreation.
 */
package com.samsung.audiosuite.tambourine;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.samsung.audiosuite.tambourine.gestures.IGestureDetector;
import com.samsung.audiosuite.tambourine.gestures.ShakeGestureDetectorResult;
import com.samsung.audiosuite.tambourine.gestures.TouchGestureDetectorResult;

public class TambourineFragment extends Fragment {
    private static final String TAG = "Tambourine:j:" + TambourineFragment.class.getSimpleName();

    private TambourineCallbacks callbacks;
    private ImageView imageView;
    /**
     * The strength of the previous result of either kind; the shake branch uses it to skip
     * near-identical readings.
     */
    private float lastValue = 0f;
    private AnimationDrawable leftAnimation;
    private AnimationDrawable rightAnimation;
    /**
     * Always leftAnimation or rightAnimation once onCreateView has run.
     */
    private AnimationDrawable currentAnimation;
    /**
     * Created lazily on the main looper, so message handling can change views directly.
     */
    private Handler handler;

    public interface TambourineCallbacks {
        public void onSettingsClicked();
        public void attachHandler(Handler handler);
    }

    /**
     * Stops a running animation, rewinds it to frame 0 and starts it again, so each accepted
     * gesture plays from the start.
     */
    private void restartAnimation(float value) {
        if (currentAnimation.isRunning()) {
            currentAnimation.stop();
        }
        currentAnimation.selectDrawable(0);
        // Setting the drawable again also shows the other animation when switchAnimation has just
        // changed currentAnimation.
        imageView.setImageDrawable(currentAnimation);
        currentAnimation.start();
    }

    private void switchAnimation(float value) {
        // Only a strength above 0.85 flips the side: 0.9 turns left into right, while 0.5 leaves
        // the current animation in place.
        if (value > 0.85f) {
            if (currentAnimation.isRunning()) {
                currentAnimation.stop();
            }
            if (currentAnimation == leftAnimation) {
                currentAnimation = rightAnimation;
            } else {
                currentAnimation = leftAnimation;
            }
        }
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (!(msg.obj instanceof IGestureDetector.IResult)) {
                        Log.e(TAG, "Unknown sensor attached to CommandThread");
                        return false;
                    } else {
                        IGestureDetector.IResult result = (IGestureDetector.IResult) msg.obj;

                        Log.d(TAG, "value:" + result.getStrength());

                        // The difference is taken before lastValue is overwritten. Touch results
                        // also update lastValue, so they affect the next shake comparison.
                        float diff = result.getStrength() - lastValue;
                        lastValue = result.getStrength();

                        if (msg.obj instanceof TouchGestureDetectorResult) {
                            restartAnimation(result.getStrength());
                        } else if (msg.obj instanceof ShakeGestureDetectorResult) {
                            // With last 0.300 and new 0.303, the difference of 0.003 is ignored;
                            // with a new value of 0.310, the difference of 0.010 plays the
                            // animation.
                            if (Math.abs(diff) >= 0.005f){
                                switchAnimation(result.getStrength());
                                restartAnimation(result.getStrength());
                            }
                        }

                        return true;
                    }
                }
            });
        }

        return handler;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement the interface, a ClassCastException is thrown that
            // names the activity.
            callbacks = (TambourineCallbacks)activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement TambourineCallbacks");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The retained fragment keeps its handler and lastValue when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tambourine_fragment_layout, container, false);

        // setup the view animation
        imageView = (ImageView) view.findViewById(R.id.tambourine_view);

        leftAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.tambourine_left_perspective_animation);
        rightAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.tambourine_right_perspective_animation);
        currentAnimation = leftAnimation;

        // setup the onClickListener for the settings button
        ImageButton settingsButton = (ImageButton)view.findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onSettingsClicked();
            }
        });

        // Registering on every view creation reconnects the handler after the settings fragment
        // has been shown.
        callbacks.attachHandler(getHandler());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ActionBar actionBar = getActivity().getActionBar();
        // The action bar is hidden whenever this fragment resumes.
        actionBar.hide();
    }
}

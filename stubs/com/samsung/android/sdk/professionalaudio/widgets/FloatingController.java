// Stand-in for the host's floating controller widget: a plain ViewGroup that main_jam_layout
// places as @id/jam_control around its four scroll containers. The host's app bar, its
// connections to other apps and their buttons are not rebuilt.
package com.samsung.android.sdk.professionalaudio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FloatingController extends LinearLayout {

    public FloatingController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the controller out again. */
    public void reloadView() {
        requestLayout();
    }

    /** The stand-in holds no connections to the host. */
    public void stopConnections() {
    }

    /** The stand-in has nothing to pause. */
    public void onPause() {
    }
}

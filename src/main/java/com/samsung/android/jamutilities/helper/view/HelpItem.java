/*
 * Adds to a popup a handle view placed in a window, plus the handle's screen position.
 */
package com.samsung.android.jamutilities.helper.view;

import android.content.Context;
import android.view.View;
import android.view.Window;

public interface HelpItem extends PopupFactory {

	View createHandleView(Context context, Window window);

	void getLocation(int[] surfaceLocation);

}

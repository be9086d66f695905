/*
 * Finds the platform action bar in a window by resolving the framework id "action_bar" and
 * searching the window's decor view for it.
 */
package com.samsung.android.jamutilities.helper.finder;

import android.view.View;
import android.view.Window;

class ActionBarFinder implements ViewFinder {

	@Override
	public View find(Window window) {
		View result;
		int actionBarId;
		View topRootView = window.getDecorView();
		actionBarId = window.getContext().getResources().getIdentifier("action_bar", "id", "android");
		result = topRootView.findViewById(actionBarId);
		return result;
	}
}

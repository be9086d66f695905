/*
 * The common contract for locating one view within a window; implementations may return null.
 */
package com.samsung.android.jamutilities.helper.finder;

import android.view.View;
import android.view.Window;

public interface ViewFinder {

	public View find(Window window);
	
}

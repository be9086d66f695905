/*
 * Searches for a view id beneath the next finder's result, or beneath the decor view when
 * unchained; null when the parent is null.
 */
package com.samsung.android.jamutilities.helper.finder;

import android.view.View;
import android.view.Window;

class ViewIdFinder extends ChainedViewFinder {

	private int viewId;

	ViewIdFinder(int viewId) {
		this.viewId = viewId;
	}

	@Override
	public View find(Window window) {
		View parent = super.find(window);
		return null != parent ? parent.findViewById(viewId) : null;
	}
}

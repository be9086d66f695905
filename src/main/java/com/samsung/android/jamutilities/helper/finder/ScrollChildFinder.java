/*
 * Returns the first child of the first of four scroll containers inside the jam control view that
 * has a nonzero size. Containers are checked in a fixed order. The result is null when the control
 * is missing or when every container is missing or has zero size.
 */
package com.samsung.android.jamutilities.helper.finder;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sec.jamutilities.R;

class ScrollChildFinder implements ViewFinder {

	/**
	 * The order of this array sets the priority: earlier ids win when several containers have a
	 * size.
	 */
	private static final int[] SCROLL_IDS = { R.id.leftTopScroll, R.id.rightTopScroll, R.id.leftBottomScroll,
			R.id.rightBottomScroll };

	private ViewFinder jamControlFinder = ViewFinders.byId(R.id.jam_control);

	@Override
	public View find(Window window) {
		View parent = jamControlFinder.find(window);
		View result = null;
		if (null != parent) {
			for (int resId : SCROLL_IDS) {
				View candidate = parent.findViewById(resId);
				// A container with zero width or height is skipped, so the first one in array
				// order that has a size is used.
				if ((null != candidate) && (candidate.getWidth() > 0) && (candidate.getHeight() > 0)) {
					result = ((ViewGroup) candidate).getChildAt(0);
					break;
				}
			}
		}
		return result;
	}
}

/*
 * Base for finders that search inside another finder's result. find returns the next finder's
 * view, or the window's decor view when no next finder has been set.
 */
package com.samsung.android.jamutilities.helper.finder;

import android.view.View;
import android.view.Window;

class ChainedViewFinder implements ViewFinder {

	private ViewFinder next;

	@Override
	public View find(Window window) {
		View result;
		if (null != next) {
			result = next.find(window);
		} else {
			result = window.getDecorView();
		}
		return result;
	}

	public void setNext(ViewFinder next) {
		this.next = next;
	}
}

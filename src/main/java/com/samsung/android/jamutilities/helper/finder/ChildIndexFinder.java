package com.samsung.android.jamutilities.helper.finder;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

class ChildIndexFinder extends ChainedViewFinder {

	private int index;

	public ChildIndexFinder(int index) {
		this.index = index;
	}

	@Override
	public View find(Window window) {
		// Index counts direct children of the root; an index out of range yields null.
		return ((ViewGroup) super.find(window)).getChildAt(index);
	}
}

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
		// Index counts direct children of the root; an index out of range, or a root that is missing
		// or not a ViewGroup, yields null.
		View root = super.find(window);
		return root instanceof ViewGroup ? ((ViewGroup) root).getChildAt(index) : null;
	}
}

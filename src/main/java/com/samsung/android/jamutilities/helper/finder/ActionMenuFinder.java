/*
 * Finds the last child of the first ActionMenuView sitting directly under the window's action bar.
 * The action bar lookup feeds a one-level scan for the menu view, and that result feeds a check on
 * the menu's last child. A missing action bar, a missing menu view, or a last child that has an id
 * each make the result null.
 */
package com.samsung.android.jamutilities.helper.finder;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ActionMenuView;

class ActionMenuFinder implements ViewFinder {

	/**
	 * Supplies the action bar whose direct children are scanned for the menu view.
	 */
	ViewFinder actionBarFinder = new ActionBarFinder();
	
	private View lastChildOf(ActionMenuView view) {
		View result = null;
		if (view != null) {
			// Only the last child is considered, and it is returned only when it has no id.
			View candidate = view.getChildAt(view.getChildCount() - 1);
			// An empty menu gives index -1, for which getChildAt returns null, so the result stays
			// null.
			if (candidate != null && candidate.getId() == View.NO_ID)
				result = candidate;
		}
		return result;
	}

	private ActionMenuView findActionMenuView(View container) {
		ActionMenuView result;
		ViewGroup group = (ViewGroup) container;
		if (group != null) {
			result = null;
			int childCount = group.getChildCount();
			// Only direct children are scanned, and the first ActionMenuView in child order wins.
			for (int i = 0; i < childCount; i++) {
				View child = group.getChildAt(i);
				if (child instanceof ActionMenuView) {
					result = (ActionMenuView) child;
					break;
				}
			}
		} else {
			result = null;
		}
		return result;
	}

	@Override
	public View find(Window window) {
		View actionBars = actionBarFinder.find(window);
		ActionMenuView view = findActionMenuView(actionBars);
		return lastChildOf(view);
	}
}

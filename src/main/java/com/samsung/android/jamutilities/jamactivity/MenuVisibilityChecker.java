/*
 * Answers visibility queries against the last options menu it was given, held through a weak
 * reference. The answer is false before any menu is set, after the menu has been collected, or
 * when the id is not in the menu.
 */
package com.samsung.android.jamutilities.jamactivity;

import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

class MenuVisibilityChecker implements MenuItemVisibility {

	/**
	 * A weak reference, so the checker does not keep a discarded menu alive.
	 */
	private WeakReference<Menu> menuRef;

	void setMenu(Menu menu) {
		// Each call replaces the previous menu; only the latest one is consulted.
		menuRef = new WeakReference<Menu>(menu);
	}

	@Override
	public boolean isMenuItemVisible(int itemId) {
		boolean result = false;
		Menu menu = null;
		if (menuRef != null) {
			menu = menuRef.get();
		}
		if (menu != null) {
			MenuItem item = menu.findItem(itemId);
			if (item != null) {
				result = item.isVisible();
			}
		}
		return result;
	}
}

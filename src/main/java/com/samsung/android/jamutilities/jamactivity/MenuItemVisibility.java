/*
 * Query for whether the menu item with a given id is currently visible.
 */
package com.samsung.android.jamutilities.jamactivity;

public interface MenuItemVisibility {

	public boolean isMenuItemVisible(int itemId);

}

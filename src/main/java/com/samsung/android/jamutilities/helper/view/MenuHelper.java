/*
 * Help node for a menu. Its Item children become individual help items and also the rows of one
 * list popup, which is appended after them.
 */
package com.samsung.android.jamutilities.helper.view;

import android.util.AttributeSet;

import com.samsung.android.jamutilities.helper.HelpNode;

import java.util.ArrayList;
import java.util.Collection;

public class MenuHelper extends HelperGroup implements HelpNode {

	private ListPopup popup;

	@Override
	public Collection<HelpItem> getHelpers() {
		Collection<HelpItem> result = super.getHelpers();
		result.add(popup);
		return result;
	}

	@Override
	public void inflateAttributes(AttributeSet attrs) {
		// Must run before addChildren, which hands the items to this popup.
		popup = new ListPopup(attrs);
	}

	@Override
	public void addChildren(Collection<HelpNode> children) {
		ArrayList<ItemHelper> items = new ArrayList<ItemHelper>();
		for (HelpNode child : children){
			// Children are expected to be Item nodes; any other node type throws
			// ClassCastException here.
			ItemHelper item = (ItemHelper) child;
			items.add(item);
			addHelper(item);
		}
		popup.setItems(items);
	}

}

/*
 * Help node for one action bar entry, located by its id attribute. It records whether its pin
 * rectangle was found, so a menu popup can leave pinned items out.
 */
package com.samsung.android.jamutilities.helper.view;

import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Window;

import com.samsung.android.jamutilities.helper.HelpNode;
import com.samsung.android.jamutilities.helper.finder.ViewFinders;

import java.util.Collection;

class ItemHelper extends AnchoredHelper implements HelpNode {

	private int viewId;
	private boolean pinned;

	@Override
	protected Rect getPinRect(Window window) {
		Rect rect = super.getPinRect(window);
		// False until getPinRect runs; after that it reflects the latest result.
		pinned = rect != null;
		return rect;
	}
	@Override
	public void inflateAttributes(AttributeSet attrs) {
		readAttributes(attrs);
	}
	@Override
	public void addChildren(Collection<HelpNode> children) {
	}
	public boolean isPinned() {
		return pinned;
	}
	public int getViewId() {
		return viewId;
	}
	
	@Override
	public void readAttributes(AttributeSet attrs) {
		super.readAttributes(attrs);
		int attrCount = attrs.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String name = attrs.getAttributeName(i);
			if ("id".equals(name)) {
				// A missing resource value yields 0. The locator is rebuilt for each id attribute,
				// so the last one wins.
				viewId = attrs.getAttributeResourceValue(i, 0);
				locator = ViewFinders.byIdInActionBar(viewId);
			}
		}
	}

}

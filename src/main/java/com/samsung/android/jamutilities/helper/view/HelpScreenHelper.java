/*
 * Root help node with no attributes of its own that groups every child node it receives.
 */
package com.samsung.android.jamutilities.helper.view;

import android.util.AttributeSet;

import com.samsung.android.jamutilities.helper.HelpNode;

import java.util.Collection;

class HelpScreenHelper extends HelperGroup implements HelpNode {

	@Override
	public void inflateAttributes(AttributeSet attrs) {
	}

	@Override
	public void addChildren(Collection<HelpNode> children) {
		for (HelpNode child : children) {
			// Each child must be a ChildrenProvider, or this cast throws ClassCastException.
			addChild((ChildrenProvider) child);
		}
	}

}

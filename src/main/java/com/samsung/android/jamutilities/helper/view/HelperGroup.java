package com.samsung.android.jamutilities.helper.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

/**
 * Returns its own helpers first, then each child's helpers in insertion order.
 */
abstract class HelperGroup implements ChildrenProvider {

	private LinkedList<HelperView> helpers = new LinkedList<HelperView>();
	private ArrayList<ChildrenProvider> children = new ArrayList<ChildrenProvider>();

	@Override
	public Collection<HelperView> getHelpers() {
		// Builds a fresh list on every call, so MenuHelper and WidgetHelper can append to the
		// result.
		LinkedList<HelperView> result = new LinkedList<HelperView>();
		result.addAll(helpers);
		for (ChildrenProvider child : children) {
			result.addAll(child.getHelpers());
		}
		return result;
	}

	protected void addChild(ChildrenProvider child) {
		children.add(child);
	}

	protected void addHelper(HelperView helper) {
		helpers.add(helper);
	}

}

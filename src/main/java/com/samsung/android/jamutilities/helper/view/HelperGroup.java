/*
 * Holds direct help items and child groups, and flattens them into one list on request.
 */
package com.samsung.android.jamutilities.helper.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

abstract class HelperGroup implements ChildrenProvider {

	private LinkedList<HelpItem> helpers = new LinkedList<HelpItem>();
	private ArrayList<ChildrenProvider> children = new ArrayList<ChildrenProvider>();

	@Override
	public Collection<HelpItem> getHelpers() {
		// Builds a fresh list on each call: own helpers first, then each child's helpers in
		// insertion order, recursively. Because the list is new, subclasses can append to it.
		LinkedList<HelpItem> result = new LinkedList<HelpItem>();
		result.addAll(helpers);
		for (ChildrenProvider child : children) {
			result.addAll(child.getHelpers());
		}
		return result;
	}

	protected void addChild(ChildrenProvider child) {
		children.add(child);
	}

	protected void addHelper(HelpItem helper) {
		helpers.add(helper);
	}

}

/*
 * Names the allowed tags of a help XML and, for each tag, which child tags it may contain.
 */
package com.samsung.android.jamutilities.helper.view;

import java.util.Arrays;
import java.util.Collection;

enum NodeType {

	/**
	 * FloatingControler passes no arguments, so its list is empty and allowsChild always returns
	 * false for it.
	 */
	HelpScreen("Widget", "Menu", "FloatingControler"), Widget("Widget"), Menu("Item"), Item("Item"), FloatingControler;

	public final String label;
	private Collection<String> allowedChildren;

	private NodeType(String... allowedChildren) {
		this.allowedChildren = Arrays.asList(allowedChildren);
		this.label = this.name();
	}

	public boolean allowsChild(String nodeLabel) {
		return allowedChildren != null && allowedChildren.contains(nodeLabel);
	}

}

package com.samsung.android.jamutilities.helper.finder;

import android.util.AttributeSet;

public class ViewFinders {

	public static ViewFinder byId(int resId) {
		return new ViewIdFinder(resId);
	}

	public static ViewFinder byChildIndex(int index) {
		return new ChildIndexFinder(index);
	}

	public static ViewFinder jamControlFinder() {
		return new ScrollChildFinder();
	}

	/**
	 * The action bar finder supplies the search root, so the id is matched only inside the action
	 * bar.
	 */
	public static ViewFinder byIdInActionBar(int resId) {
		ChainedViewFinder result = new ViewIdFinder(resId);
		result.setNext(new ActionBarFinder());
		return result;
	}

	public static ViewFinder actionMenuFinder() {
		return new ActionMenuFinder();
	}

	/**
	 * Creates a ViewFinder from the "id" or "index" attribute of the given
	 * attribute set.
	 * 
	 * @return null if neither attribute is present
	 */
	public static ViewFinder fromAttributes(AttributeSet config) {
		ViewFinder result = null;
		// The first "id" or "index" attribute wins; any later ones are ignored.
		for (int i = 0, n = config.getAttributeCount(); i < n; i++) {
			String attr = config.getAttributeName(i);
			if ("id".equals(attr)) {
				// A missing resource value falls back to 0.
				result = ViewFinders.byId(config.getAttributeResourceValue(i, 0x0));
				break;
			}
			if ("index".equals(attr)) {
				result = ViewFinders.byChildIndex(config.getAttributeIntValue(i, 0));
				break;
			}
		}
		return result;
	}

	/**
	 * Sets nested as the next finder of parent, if parent is a
	 * ChainedViewFinder.
	 * 
	 * @return parent
	 */
	public static ViewFinder chain(ViewFinder parent, ViewFinder nested) {
		// A parent that cannot chain is returned unchanged and nested is dropped.
		if (parent instanceof ChainedViewFinder) {
			ChainedViewFinder chained = (ChainedViewFinder) parent;
			chained.setNext(nested);
		}
		return parent;
	}
}

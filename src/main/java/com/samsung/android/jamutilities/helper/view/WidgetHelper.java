/*
 * Help node for a widget that may contain nested widgets. Its handle finds a view through a finder
 * built from the attributes, and each nested widget's finder is chained with its parent's. Nested
 * helpers come first in the flattened list, and the handle is added only when it has text.
 */
package com.samsung.android.jamutilities.helper.view;

import android.util.AttributeSet;

import com.samsung.android.jamutilities.helper.HelpNode;
import com.samsung.android.jamutilities.helper.finder.ViewFinder;
import com.samsung.android.jamutilities.helper.finder.ViewFinders;

import java.util.Collection;

class WidgetHelper extends HelperGroup implements HelpNode {

	private WidgetHandle handle;

	private void initHandle(AttributeSet attrs) {
		handle = new WidgetHandle(attrs);
		handle.setLocator(ViewFinders.fromAttributes(attrs));
	}

	@Override
	public Collection<HelpItem> getHelpers() {
		Collection<HelpItem> result = super.getHelpers();
		// The handle goes after all nested items, and only if it has a title or a message.
		if (!handle.hasNoText()) {
			result.add(handle);
		}
		return result;
	}

	@Override
	public void inflateAttributes(AttributeSet attrs) {
		initHandle(attrs);
	}

	@Override
	public void addChildren(Collection<HelpNode> children) {
		for (HelpNode child : children) {
			// Children that are not widgets are dropped. The child's finder becomes chain(child's,
			// this handle's), which needs inflateAttributes to have run already.
			if (child instanceof WidgetHelper) {
				ViewFinder childLocator = ((WidgetHelper) child).handle.getLocator();
				((WidgetHelper) child).handle.setLocator(ViewFinders.chain(childLocator, handle.locator));

				addChild((ChildrenProvider) child);
			}

		}

	}

	private static class WidgetHandle extends AnchoredHelper {

		public WidgetHandle(AttributeSet attrs) {
			super(attrs);
		}

		public void setLocator(ViewFinder locator) {
			this.locator = locator;
		}

		public boolean hasNoText() {
			// && binds tighter than ||, so this is true when text is null or when both the title
			// and the message are empty.
			return text == null || text.isMessageEmpty() && text.isTitleEmpty();
		}

		public ViewFinder getLocator() {
			return locator;
		}
	}

}

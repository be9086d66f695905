/*
 * Maps an XML tag name to the matching help node and lets that node read its own attributes.
 */
package com.samsung.android.jamutilities.helper.view;

import android.util.AttributeSet;
import android.util.Log;

import com.samsung.android.jamutilities.helper.HelpItemFactory;
import com.samsung.android.jamutilities.helper.HelpNode;

class DefaultNodeFactory implements HelpItemFactory {

	@Override
	public HelpNode create(String tagName, AttributeSet attrs) {
		HelpNode result;
		Log.d("helper", "tag name " + tagName);
		// valueOf throws IllegalArgumentException for a name that is not a NodeType constant.
		NodeType type = NodeType.valueOf(tagName);
		switch (type) {
		case HelpScreen:
			result = new HelpScreenHelper();
			break;
		case Widget:
			result = new WidgetHelper();
			break;

		case Menu:
			result = new MenuHelper();
			break;

		case Item:
			result = new ItemHelper();
			break;

		// FloatingControler ends up here, so it yields null and gets no attribute inflation.
		default:
			result = null;
			break;
		}

		if (result != null)
			result.inflateAttributes(attrs);

		return result;
	}
}

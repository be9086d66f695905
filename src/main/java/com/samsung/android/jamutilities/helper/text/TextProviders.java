/*
 * Builds resource-backed text providers, either from explicit ids or by scanning a parsed
 * attribute set.
 */
package com.samsung.android.jamutilities.helper.text;

import android.util.AttributeSet;

public class TextProviders {
	
	public static TextProvider create(int title, int message) {
		return new ResourceText(title, message);
	}

	public static TextProvider fromAttributes(AttributeSet attrs) {
		int attrCount = attrs.getAttributeCount();
		int title = 0;
		int message = 0;
		// Ids default to 0, which means absent. Other attribute names are ignored, and if a name
		// repeats, its last occurrence wins.
		for (int i = 0; i < attrCount; i++) {
			String name = attrs.getAttributeName(i);
			if ("message".equals(name)) {
				message = attrs.getAttributeResourceValue(i, 0);
			} else if ("title".equals(name)) {
				title = attrs.getAttributeResourceValue(i, 0);
			}
		}
		return create(title, message);
	}

}

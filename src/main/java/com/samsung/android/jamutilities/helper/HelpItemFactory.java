/*
 * Creates a help tree node from an XML element name and its attributes.
 */
package com.samsung.android.jamutilities.helper;

import android.util.AttributeSet;

public interface HelpItemFactory {
    HelpNode create(String itemName, AttributeSet props);
}

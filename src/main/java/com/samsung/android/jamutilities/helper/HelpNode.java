/*
 * Help tree node that reads its XML attributes and receives child nodes.
 */
package com.samsung.android.jamutilities.helper;

import android.util.AttributeSet;

import java.util.Collection;

public interface HelpNode {
    void inflateAttributes(AttributeSet props);

    void addChildren(Collection<HelpNode> nodes);
}

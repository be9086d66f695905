/*
 * Anything that can list the help items beneath it, flattened into one collection.
 */
package com.samsung.android.jamutilities.helper.view;

import java.util.Collection;

public interface ChildrenProvider {

	Collection<HelpItem> getHelpers();

}

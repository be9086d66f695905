/*
 * Builds the popup content view shown for a help item.
 */
package com.samsung.android.jamutilities.helper.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface PopupFactory {

	View createView(Context context, View anchor, ViewGroup parent);
}

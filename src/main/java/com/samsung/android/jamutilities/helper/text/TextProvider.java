/*
 * Contract for a title and a message that are resolved with a Context and can each be absent.
 */
package com.samsung.android.jamutilities.helper.text;

import android.content.Context;

public interface TextProvider {
	
	CharSequence getMessage(Context context);
	
	boolean isMessageEmpty();

	CharSequence getTitle(Context context);
	
	boolean isTitleEmpty();

}

/*
 * Supplies a title and a message from string resource ids, resolved against a Context only when
 * read. An id of 0 marks that text as absent.
 */
package com.samsung.android.jamutilities.helper.text;

import android.content.Context;

class ResourceText implements TextProvider {

	private int titleRes;
	private int messageRes;

	ResourceText(int titleRes, int messageRes) {
		this.titleRes = titleRes;
		this.messageRes = messageRes;
	}

	@Override
	public CharSequence getMessage(Context context) {
		return context.getResources().getString(messageRes);
	}

	@Override
	public boolean isMessageEmpty() {
		return messageRes == 0;
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getResources().getString(titleRes);
	}

	@Override
	public boolean isTitleEmpty() {
		return titleRes == 0;
	}

}

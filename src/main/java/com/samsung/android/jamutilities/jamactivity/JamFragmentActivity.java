/*
 * FragmentActivity counterpart of the plain jam activity base, built on the support library. It
 * wraps content in the shared main layout with a floating controller and styles the action bar
 * title during onCreate. It tracks the options menu for visibility queries and pauses and stops
 * the controller with the lifecycle. onCreate must run before any setContentView call, and every
 * overload ends in setContentView(View), which is the one that calls the superclass.
 */
package com.samsung.android.jamutilities.jamactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.sdk.professionalaudio.widgets.FloatingController;

public class JamFragmentActivity extends FragmentActivity implements MenuItemVisibility {

	/**
	 * Weak holder of the options menu; visibility answers are false until onCreateOptionsMenu has
	 * run.
	 */
	private MenuVisibilityChecker menuVisibility = new MenuVisibilityChecker();
	private JamLayoutHelper layoutHelper;

	@Override
	public boolean isMenuItemVisible(int itemId) {
		return menuVisibility.isMenuItemVisible(itemId);
	}

	public FloatingController getFloatingController() {
		return layoutHelper.getFloatingController();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so it exists before any setContentView overload uses it.
		layoutHelper = new JamLayoutHelper();
		layoutHelper.initActionBar(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menuVisibility.setMenu(menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Null when no content view has been built through the helper yet.
		FloatingController controller = getFloatingController();
		if (controller != null) {
			controller.stopConnections();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// The home (up) item finishes the activity; other items fall through to the default
		// handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onPause() {
		FloatingController controller = getFloatingController();
		if (controller != null) {
			controller.onPause();
		}
		super.onPause();
	}

	@Override
	public void setContentView(int layoutResID) {
		// The helper's inflated layout already holds for_content, so the wrapping pass inside
		// setContentView(View) returns it unchanged.
		setContentView(layoutHelper.inflateContentView(layoutResID, this));
	}

	@Override
	public void setContentView(View view) {
		View wrapper = layoutHelper.wrapContent(view, this);
		// Once attached, the wrapper's parent container is brought in front of its siblings.
		super.setContentView(wrapper);
		((View) wrapper.getParent()).bringToFront();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// The params go to the content inside the wrapper; the wrapped result then passes through
		// setContentView(View) unchanged.
		setContentView(layoutHelper.wrapContentWithParams(view, params, this));
	}
}

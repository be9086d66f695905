/*
 * Base activity that wraps every content view in a shared main layout holding a floating
 * controller. It also styles the action bar title at creation and records the options menu for
 * visibility queries. The controller is paused and stopped along with the activity. onCreate must
 * run before any setContentView call, because the layout helper is created there. The int and
 * params overloads build the wrapped view and pass it to setContentView(View), which is the only
 * overload that calls the superclass.
 */
package com.samsung.android.jamutilities.jamactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.sdk.professionalaudio.widgets.FloatingController;
import com.sec.jamutilities.R;

public class JamActivity extends Activity implements MenuItemVisibility {

	/**
	 * Holds the options menu only weakly; it answers false until onCreateOptionsMenu has run.
	 */
	private MenuVisibilityChecker menuVisibility = new MenuVisibilityChecker();
	private JamLayoutHelper layoutHelper;

	public void showMessage(int idStringSrc) {
		createDialogBuilder().setMessage(idStringSrc).show();
	}

	@Override
	public boolean isMenuItemVisible(int itemId) {
		return menuVisibility.isMenuItemVisible(itemId);
	}

	public FloatingController getFloatingController() {
		return layoutHelper.getFloatingController();
	}

	/**
	 * Every dialog gets the licence title and an OK button that only dismisses it; subclasses can
	 * add to the builder.
	 */
	protected AlertDialog.Builder createDialogBuilder() {
		return new AlertDialog.Builder(this).setTitle(R.string.licence_dialog_title).setPositiveButton(
				android.R.string.ok, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper must exist before initActionBar and before any setContentView call, which
		// uses it.
		layoutHelper = new JamLayoutHelper();
		layoutHelper.initActionBar(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the menu be shown; the menu is also kept for later visibility
		// queries.
		menuVisibility.setMenu(menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// The controller stays null until a content view has been built through the helper, so the
		// activity can be destroyed without one.
		if (getFloatingController() != null) {
			getFloatingController().stopConnections();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		int itemId = item.getItemId();
		// The home (up) item closes this activity; any other item goes to the default handling.
		if (itemId == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onPause() {
		// The controller is paused before the superclass, and only when a content view has created
		// it.
		if (getFloatingController() != null) {
			getFloatingController().onPause();
		}
		super.onPause();
	}

	@Override
	public void setContentView(int layoutResID) {
		View result = layoutHelper.inflateContentView(layoutResID, this);
		// The inflated layout already contains for_content, so the wrapping pass in
		// setContentView(View) returns it unchanged.
		setContentView(result);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		view = layoutHelper.wrapContentWithParams(view, params, this);
		// The view is already wrapped and the params are applied to the content inside it, so the
		// next wrapping pass leaves it as it is.
		setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		view = layoutHelper.wrapContent(view, this);
		// After the superclass attaches the wrapper, the wrapper's parent container is raised
		// above its siblings.
		super.setContentView(view);
		((View) view.getParent()).bringToFront();
	}
}

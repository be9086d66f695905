/*
 * Help item for a menu control. Its pin sits on the view found by the jam control finder, or on a
 * fixed edge area when the device has a permanent menu key. Its popup lists the messages of the
 * menu items that are not pinned themselves and that the hosting context reports as visible.
 */
package com.samsung.android.jamutilities.helper.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.jamutilities.helper.finder.ViewFinders;
import com.samsung.android.jamutilities.jamactivity.MenuItemVisibility;

import com.sec.jamutilities.R;

import java.util.ArrayList;
import java.util.List;

class ListPopup extends AnchoredHelper {

	/**
	 * Set through setItems. createView iterates it, so it must be set first.
	 */
	private List<ItemHelper> items;

	public ListPopup(AttributeSet attrs) {
		super(attrs);
		locator = ViewFinders.jamControlFinder();
	}

	// Fixed area at the edge of the window, used when the device has a hardware menu key
	private Rect getFallbackRect(Window window) {
		int[] location;
		location = new int[2];
		window.getDecorView().getLocationOnScreen(location);
		int parentWidth = window.getDecorView().getWidth();
		int parentHeight = window.getDecorView().getHeight();
		// Sizes in pixels: a band 100 deep at one window edge and 2*barGap long, centred three
		// quarters of the way along that edge.
		int width = 100, height = 100;
		int barGap = 50;
		Rect result;
		// In landscape the band sits at the right edge. In portrait it sits at the bottom; for
		// example, a 1080x1920 decor at 0,0 gives (760,1820,860,1920).
		if (parentHeight < parentWidth) {
			result = new Rect(parentWidth + location[0] - width, location[1] + 3 * parentHeight / 4 - barGap, parentWidth
					+ location[0], location[1] + 3 * parentHeight / 4 + barGap);
		} else {

			result = new Rect(location[0] + 3 * parentWidth / 4 - barGap, parentHeight + location[1] - height, location[0]
					+ 3 * parentWidth / 4 + barGap, parentHeight + location[1]);
		}
		return result;
	}

	@Override
	protected Rect getPinRect(Window window) {
		Rect result;
		ViewConfiguration config = ViewConfiguration.get(window.getContext());

		// With a permanent menu key the locator is skipped and the fixed area is used instead.
		if (config.hasPermanentMenuKey()) {
			result = getFallbackRect(window);
		} else {
			result = super.getPinRect(window);
		}
		return result;
	}

	@Override
	public View createView(Context context, View anchor, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.popup_list, null);
		final List<ItemHelper> adjustedItems = new ArrayList<ItemHelper>();

		// Visibility filtering applies only when the context implements MenuItemVisibility.
		// Otherwise every unpinned item is kept.
		final MenuItemVisibility visibility = context instanceof MenuItemVisibility ? (MenuItemVisibility) context
				: null;
		// isPinned reflects each item's last getPinRect, so items whose own handles were placed
		// are left out of the list.
		for (ItemHelper item : items)

			if (!item.isPinned()) {
				if (visibility == null || visibility.isMenuItemVisible(item.getViewId()))
				adjustedItems.add(item);
			}

		ListView list = (ListView) view.findViewById(R.id.list);
		final LayoutInflater viewInflater = LayoutInflater.from(context);
		// Rows reuse convertView when one is given and show only the item's message, not its
		// title.
		ArrayAdapter<ItemHelper> adapter = new ArrayAdapter<ItemHelper>(context, R.layout.popup_layout, adjustedItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view;
				if (convertView == null) {

					view = viewInflater.inflate(R.layout.popup_layout, null);
				} else
					view = convertView;
				TextView textView = (TextView) view.findViewById(R.id.message);
				textView.setText(getItem(position).text.getMessage(context));
				return view;
			}
		};
		list.setAdapter(adapter);

		return view;
	}

	public void setItems(List<ItemHelper> children) {
		items = children;
	}

}

/*
 * Base for a help item pinned to one view. The locator finds the view in a window, and getPinRect
 * checks that it is shown and not clipped too much by its ancestors, then builds a screen
 * rectangle at least the pin size. createHandleView sizes a handle to that rectangle and stores
 * its corner, which getLocation later reports; createView fills the popup from the text provider.
 * The shared location array is written by getPinRect and read by fitsInWindow, so that order must
 * be kept.
 */
package com.samsung.android.jamutilities.helper.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.samsung.android.jamutilities.helper.finder.ViewFinder;
import com.samsung.android.jamutilities.helper.text.TextProvider;
import com.samsung.android.jamutilities.helper.text.TextProviders;
import com.samsung.android.jamutilities.logging.Logger;

import com.sec.jamutilities.R;

public abstract class AnchoredHelper implements HelpItem {
	public static final String TAG = AnchoredHelper.class.getSimpleName();

	protected TextProvider text;

	/**
	 * Holds the view's screen position during getPinRect and the pin rectangle's corner after
	 * createHandleView. It is {0,0} before either call.
	 */
	private int[] location = new int[2];

	/**
	 * Must be set by the subclass before getPinRect is called.
	 */
	protected ViewFinder locator;

	public AnchoredHelper() {
	}

	public AnchoredHelper(AttributeSet attrs) {
		readAttributes(attrs);
	}

	private void inflateAttributes(AttributeSet attrs) {
		text = TextProviders.fromAttributes(attrs);
	}

	private boolean isVisibleInWindow(View view, Window window) {
		Rect rect = new Rect();
		view.getHitRect(rect);

		// Passes only if the view and its ancestors are shown, part of it is on screen, and no
		// ancestor clips it too much.
		return view.isShown() && view.getGlobalVisibleRect(rect) && (fitsInWindow(window, view));
	}

	// Walks up the ancestors and fails when a parent clips too much of the target
	private boolean fitsInWindow(Window window, View target) {
		int width = target.getWidth(), height = target.getHeight();
		// A side passes only while its unclipped extent exceeds size/1.6, that is, more than
		// 62.5%. For example, height 100 clipped by 30 leaves 70 > 62.5 and fits, while clipped by
		// 40 it leaves 60 and fails.
		double ratio = 1.6;
		boolean fits = true;
		ViewGroup parent = (ViewGroup) target.getParent();
		// Stops at a null parent, at the decor view, or at the first ancestor that fails.
		while (parent != null && parent != window.getDecorView() && fits) {
			int[] parentLoc = new int[2];
			parent.getLocationOnScreen(parentLoc);
			// The parent starts below the target's top, so the part above the parent is clipped.
			if (parentLoc[1] > location[1]) {
				int parentHeight = parentLoc[1] - location[1];

				fits = fits && (height / ratio < height - parentHeight);
			} else {
				// Otherwise only the part hanging past the parent's bottom counts as clipped.
				if (parentLoc[1] + parent.getHeight() < location[1] + target.getHeight()) {
					int parentHeight = location[1] + height - (parentLoc[1] + parent.getHeight());
					fits = fits && (height / ratio < height - parentHeight);
				}
			}

			if (parentLoc[0] > location[0]) {
				int parentWidth = parentLoc[0] - location[0];

				fits = fits && (width / ratio < width - parentWidth);
			} else {
				if (parentLoc[0] + parent.getWidth() < location[0] + target.getWidth()) {
					int parentWidth = location[0] + width - (parentLoc[0] + parent.getWidth());
					fits = fits && (width / ratio < width - parentWidth);
				}
			}
			parent = (ViewGroup) parent.getParent();
		}
		return fits;
	}

	protected Rect getPinRect(Window window) {
		Rect result = null;
		View view = locator.find(window);
		if (view != null) {
			// Written before the visibility test because fitsInWindow reads this field.
			view.getLocationOnScreen(location);
			if (isVisibleInWindow(view, window)) {
				float width = view.getResources().getDimension(R.dimen.helper_pin_width);
				float height = view.getResources().getDimension(R.dimen.helper_pin_height);
				int hInset = 0;
				// A view smaller than the pin is padded equally on both sides. For example, a
				// 40px-wide view with a 60px pin gets hInset 10.
				if (view.getWidth() < width) {
					hInset = Math.round((width - view.getWidth()) / 2);
				}

				int vInset = 0;
				if (view.getHeight() < height) {
					vInset = Math.round((height - view.getHeight()) / 2);
				}

				int left = location[0] - hInset;
				int top = location[1] - vInset;
				int right = location[0] + view.getWidth() + hInset;
				int bottom = location[1] + view.getHeight() + vInset;
				result = new Rect(left, top, right, bottom);
				int xOffset = 0 , yOffset = 0;
				// Shifts the whole rectangle right or down so that it starts on screen while
				// keeping its size. For example, left -5 moves it by 5.
				if (result.left < 0) {
					xOffset = -result.left;
				}
				if (result.top < 0) {
					yOffset = -result.top;
				}
				result.offset(xOffset, yOffset);

			}
		}
		// Null when the view is not found or fails the visibility test.
		return result;
	}

	@Override
	public View createView(Context context, View target, ViewGroup root) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_layout, null);
		TextView textView = (TextView) view.findViewById(R.id.message);

		TextView titleView = (TextView) view.findViewById(R.id.title);
		// An empty title or message hides its TextView instead of leaving a blank row.
		if (text.isTitleEmpty()) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(text.getTitle(context));
		}
		if (text.isMessageEmpty()) {
			textView.setVisibility(View.GONE);
		} else {
			Logger.log(TAG, "text:" + text.getMessage(context));
			// The message is parsed as HTML. The cast needs the provider to return a String, which
			// ResourceText does through getString.
			textView.setText(Html.fromHtml((String) text.getMessage(context)));
		}

		return view;
	}

	@Override
	public View createHandleView(Context context, Window window) {
		View view = LayoutInflater.from(context).inflate(R.layout.helper_handle_view, null);
		Rect rect = getPinRect(window);
		// With no rectangle the handle is returned hidden, and location keeps whatever getPinRect
		// left in it.
		if (rect == null) {
			view.setVisibility(View.GONE);
		} else {
			// From here on, getLocation reports the padded rectangle's corner, not the view's own
			// position.
			location[0] = rect.left;
			location[1] = rect.top;
			view.setVisibility(View.VISIBLE);
			view.setLayoutParams(new ViewGroup.LayoutParams(rect.width(), rect.height()));

		}
		return view;
	}

	@Override
	public void getLocation(int[] destination) {
		destination[0] = location[0];
		destination[1] = location[1];
	}

	/**
	 * Subclasses override this to read extra attributes. The AttributeSet constructor calls it, so
	 * an override runs before the subclass constructor body.
	 */
	public void readAttributes(AttributeSet attrs) {
		inflateAttributes(attrs);
	}

}

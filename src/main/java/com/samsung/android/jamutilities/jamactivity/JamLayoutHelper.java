/*
 * Builds the shared main layout that hosts app content in its for_content container, and exposes
 * the floating controller found in that layout. It also customises the action bar title. Both
 * inflating a layout and wrapping a view store the controller from the layout just built, so
 * getFloatingController reflects the most recent one and is null before any is built. The title
 * font is copied from a raw resource to a cache file on a background thread and loaded from there.
 * It is then applied, with the app label, on the main thread.
 */
package com.samsung.android.jamutilities.jamactivity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.sdk.professionalaudio.widgets.FloatingController;
import com.sec.jamutilities.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JamLayoutHelper {

	/**
	 * Replaced each time a main layout is built, so it always matches the most recent one.
	 */
	private FloatingController floatingController;

	private View wrapInMainLayout(View content, Activity context, ViewGroup.LayoutParams params) {
		View result = content;
		// Content that already contains for_content counts as wrapped and is returned unchanged,
		// which stops double wrapping when the setContentView overloads call each other.
		if (content.findViewById(R.id.for_content) == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so any layout params on the layout's root element are not
			// applied; params are applied only to the added content.
			ViewGroup main = (ViewGroup) inflater.inflate(R.layout.main_jam_layout, null);
			if (params != null) {
				((ViewGroup) main.findViewById(R.id.for_content)).addView(content, params);
			} else {
				((ViewGroup) main.findViewById(R.id.for_content)).addView(content);
			}
			floatingController = (FloatingController) main.findViewById(R.id.jam_control);
			main.setEnabled(false);
			main.setFocusableInTouchMode(false);
			result = main;
		}
		return result;
	}

	private Typeface loadOrbitronTypeface(int rawResourceId, Activity context) {
		Typeface result = null;
		try (InputStream fontStream = context.getResources().openRawResource(
				rawResourceId);) {
			FileOutputStream fos = null;
			BufferedOutputStream bos = null;
			// The current time in the name keeps temp files from separate calls from colliding.
			String tmppath = context.getCacheDir() + "/tmp" + System.currentTimeMillis() + ".raw";
			try {
				byte buff[] = new byte[fontStream.available()];
				fos = new FileOutputStream(tmppath);
				bos = new BufferedOutputStream(fos);
				int read;
				// Copies in chunks until read returns zero or less.
				while (true) {
					if (0 >= (read = fontStream.read(buff, 0, buff.length)))
						break;
					bos.write(buff, 0, read);
				}
				bos.flush();
				// The typeface is created from the file's path before the temp file is deleted.
				result = Typeface.createFromFile(tmppath);
				new File(tmppath).delete();
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						Log.e("Jam View handler", "BufferedOutputStream cound not be closed");
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						Log.e("Jam View handler", "FileOutputStream cound not be closed");
					}
				}
			}
		} catch (IOException e1) {
			// Any I/O failure while opening or copying the font gives a null typeface.
			result = null;
		}
		return result;
	}

	private void applyActionBarTitle(final Activity activity) {
		final ActionBar actionBar = activity.getActionBar();
		if (null != actionBar) {
			// The custom view must be installed before the task starts, because onPostExecute
			// looks up the title view inside it.
			actionBar.setCustomView(R.layout.app_title_view);
			actionBar.getCustomView().bringToFront();
			// The font loads off the main thread; onPostExecute runs on the main thread and is the
			// only part that touches views.
			new AsyncTask<Void, Integer, Typeface>() {
				@Override
				protected Typeface doInBackground(Void... params) {
					return loadOrbitronTypeface(R.raw.orbitron_bold, activity);
				}

				@Override
				protected void onPostExecute(Typeface result) {
					((TextView) actionBar.getCustomView().findViewById(R.id.app_title)).setTypeface(result);
					// The title text is the application's label resource id taken from its
					// application info.
					int resId = activity.getApplicationInfo().labelRes;
					((TextView) actionBar.getCustomView().findViewById(R.id.app_title)).setText(resId);
				}
			}.execute();
		}
	}

	public View inflateContentView(int layoutResID, Activity context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Built fresh on each call, so each call also replaces the stored controller.
		ViewGroup main = (ViewGroup) inflater.inflate(R.layout.main_jam_layout, null);
		ViewGroup forContent = (ViewGroup) main.findViewById(R.id.for_content);
		// Attaching to for_content gives the inflated root layout params taken from that
		// container.
		inflater.inflate(layoutResID, forContent, true);
		floatingController = (FloatingController) main.findViewById(R.id.jam_control);
		return main;
	}

	public View wrapContent(View content, Activity context) {
		return wrapInMainLayout(content, context, null);
	}

	public View wrapContentWithParams(View content, ViewGroup.LayoutParams params, Activity context) {
		return wrapInMainLayout(content, context, params);
	}

	public FloatingController getFloatingController() {
		return floatingController;
	}

	/**
	 * Call during onCreate; it does nothing for an activity that has no action bar.
	 */
	public void initActionBar(Activity activity) {
		applyActionBarTitle(activity);
	}
}

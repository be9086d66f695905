/*
 * Turns touches into hit results. The owner forwards MotionEvents to onTouchEvent, and each
 * ACTION_DOWN sends one message, with what set to 0 and a new TouchGestureDetectorResult, to every
 * registered Handler. All other actions are ignored and return false.
 */
package com.samsung.audiosuite.tambourine.gestures;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import java.util.concurrent.CopyOnWriteArraySet;

public class TouchGestureDetector implements IGestureDetector {
	/**
	 * Copy-on-write set, so handlers can be added or removed while notifyHandlers iterates, and a
	 * Handler added twice still gets one message per touch.
	 */
	private CopyOnWriteArraySet<Handler> handlers = new CopyOnWriteArraySet<Handler>();

	private void notifyHandlers() {
		for (Handler handler: handlers) {
			Message msg = handler.obtainMessage(0, new TouchGestureDetectorResult());
			handler.sendMessage(msg);
		}
	}

	public void applySettings(Bundle bundle) {
		// do nothing - touch gesture detector has no parameters to configure
	}

	public void addHandler(final Handler handler) {
		handlers.add(handler);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				notifyHandlers();
				handled = true;
			} break;
		}
		return handled;
	}

	public void removeHandler(final Handler handler) {
		handlers.remove(handler);
	}
}

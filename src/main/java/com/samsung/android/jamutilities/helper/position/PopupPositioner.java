/*
 * Picks a popup position by trying placement strategies in a fixed order: below, above, right,
 * left, then centre. It returns the first result that is not the shared invalid sentinel. Each
 * call logs the inputs, every attempt with its outcome, and the final position. If every strategy
 * rejects, a fixed (0, 0) is returned instead.
 */
package com.samsung.android.jamutilities.helper.position;

import android.graphics.Point;

import com.samsung.android.jamutilities.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class PopupPositioner {

	private final static String TAG = PopupPositioner.class.getSimpleName();
	/**
	 * The same Point instance is handed to every caller that falls back, so callers should not
	 * modify it.
	 */
	private static final Point FALLBACK_POSITION = new Point(0, 0);

	private final List<PositionStrategy> strategies = new ArrayList<>();

	/**
	 * The insertion order is the priority order; the first strategy that accepts wins.
	 */
	public PopupPositioner(Point screenSize) {
		strategies.add(new BelowStrategy(screenSize));
		strategies.add(new AboveStrategy(screenSize));
		strategies.add(new RightStrategy(screenSize));
		strategies.add(new LeftStrategy(screenSize));
		strategies.add(new CenterStrategy(screenSize));
	}

	public Point resolvePosition(IconBounds iconPosition, Point popupSize) {
		Logger.log(TAG, "Resolving position for icon: (" + iconPosition.x + ", " + iconPosition.y + ", "
				+ iconPosition.width + ", " + iconPosition.height + "), " + "popupSize: (" + popupSize.x + ", "
				+ popupSize.y + ")");
		Point result = null;
		// Example: icon (100, 1000, 80, 80), popup 300x400, screen 1080x1920. Below checks
		// 1000+80+400+100=1580 ≤ 1920, so it accepts with x = 100+40-150 = -10, clamped to 50, and
		// y = 1080.
		for (PositionStrategy strategy : strategies) {
			result = strategy.computePosition(iconPosition, popupSize);
			Logger.log(TAG, "Trying position strategy: " + strategy.getClass().getSimpleName() + " ... "
					+ (PositionStrategy.INVALID_POSITION == result ? "FAILED" : "OK!"));
			// The check compares by identity with the shared sentinel, so a strategy must return
			// that exact object to reject; an equal new Point would count as a success.
			if (PositionStrategy.INVALID_POSITION != result)
				break;
		}
		if (PositionStrategy.INVALID_POSITION == result) {
			Logger.log(TAG, "Using fallback strategy");
			result = FALLBACK_POSITION;
		}
		Logger.log(TAG, "Final position: (" + result.x + ", " + result.y + ")");
		return result;
	}
}

/*
 * Places the popup 50 to the left of the icon and centred on it vertically. It rejects the
 * placement when icon x minus icon width minus 50 minus popup width is below 50, and otherwise
 * clamps x to at least 50.
 */
package com.samsung.android.jamutilities.helper.position;

import android.graphics.Point;

public final class LeftStrategy extends PositionStrategy {

	public LeftStrategy(Point screenSize) {
		super(screenSize);
	}

	@Override
	public Point computePosition(IconBounds iconPosition, Point popupSize) {
		if (iconPosition.x - iconPosition.width - 50 - popupSize.x < 50)
			return INVALID_POSITION;
		int x = iconPosition.x - popupSize.x - 50;
		x = Math.max(50, x);
		int y = iconPosition.y + iconPosition.height / 2 - popupSize.y / 2;
		return new Point(x, y);
	}
}

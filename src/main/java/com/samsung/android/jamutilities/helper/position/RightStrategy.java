/*
 * Places the popup 50 to the right of the icon and centred on it vertically. It rejects the
 * placement when the icon's right edge plus 100 plus the popup width exceeds the screen width; x
 * is not clamped.
 */
package com.samsung.android.jamutilities.helper.position;

import android.graphics.Point;

public final class RightStrategy extends PositionStrategy {

	public RightStrategy(Point screenSize) {
		super(screenSize);
	}

	@Override
	public Point computePosition(IconBounds iconPosition, Point popupSize) {
		if (iconPosition.x + iconPosition.width + 100 + popupSize.x > screenSize.x)
			return INVALID_POSITION;
		int x = iconPosition.x + iconPosition.width + 50;
		int y = iconPosition.y + iconPosition.height / 2 - popupSize.y / 2;
		return new Point(x, y);
	}
}

/*
 * Places the popup flush below the icon and centred on it horizontally, with its left edge at
 * least 50. It rejects the placement when the icon's bottom plus the popup height plus 100 exceeds
 * the screen height.
 */
package com.samsung.android.jamutilities.helper.position;

import android.graphics.Point;

public final class BelowStrategy extends PositionStrategy {

	public BelowStrategy(Point screenSize) {
		super(screenSize);
	}

	@Override
	public Point computePosition(IconBounds iconPosition, Point popupSize) {
		if (iconPosition.y + iconPosition.height + popupSize.y + 100 > screenSize.y)
			return INVALID_POSITION;
		int x = iconPosition.x + iconPosition.width / 2 - popupSize.x / 2;
		x = Math.max(50, x);
		int y = iconPosition.y + iconPosition.height;
		return new Point(x, y);
	}
}

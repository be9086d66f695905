/*
 * Places the popup flush above the icon and centred on it horizontally, with its left edge at
 * least 50. It rejects the placement unless the popup's top would be at least 150.
 */
package com.samsung.android.jamutilities.helper.position;

import android.graphics.Point;

public final class AboveStrategy extends PositionStrategy {

	public AboveStrategy(Point screenSize) {
		super(screenSize);
	}

	@Override
	public Point computePosition(IconBounds iconPosition, Point popupSize) {
		if (iconPosition.y - popupSize.y - 100 < 50)
			return INVALID_POSITION;
		int x = iconPosition.x + iconPosition.width / 2 - popupSize.x / 2;
		x = Math.max(50, x);
		int y = iconPosition.y - popupSize.y;
		return new Point(x, y);
	}
}

/*
 * Centres the popup on the screen whatever the icon's position and never rejects; a popup larger
 * than the screen gets negative coordinates.
 */
package com.samsung.android.jamutilities.helper.position;

import android.graphics.Point;

public final class CenterStrategy extends PositionStrategy {

	public CenterStrategy(Point screenSize) {
		super(screenSize);
	}

	@Override
	public Point computePosition(IconBounds iconPosition, Point popupSize) {
		return new Point((screenSize.x - popupSize.x) / 2, (screenSize.y - popupSize.y) / 2);
	}
}

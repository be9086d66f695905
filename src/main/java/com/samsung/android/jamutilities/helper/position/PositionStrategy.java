package com.samsung.android.jamutilities.helper.position;

import android.graphics.Point;

public abstract class PositionStrategy {

	/**
	 * Compared by identity, so strategies must return this instance; an equal new Point would
	 * count as a valid position.
	 */
	protected static final Point INVALID_POSITION = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);

	protected final Point screenSize;

	public PositionStrategy(Point screenSize) {
		this.screenSize = screenSize;
	}

	/**
	 * Calculates position for popup based on icon position and popup size
	 * 
	 * @return INVALID_POSITION if position cannot be calculated with this strategy
	 */
	public abstract Point computePosition(IconBounds iconPosition, Point popupSize);
}

package com.samsung.android.jamutilities.helper.position;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupPositionerTest {
    private final PopupPositioner positioner = new PopupPositioner(new Point(1080, 1920));

    private static IconBounds icon(int x, int y) {
        IconBounds icon = new IconBounds();
        icon.x = x;
        icon.y = y;
        icon.width = 80;
        icon.height = 80;
        return icon;
    }

    @Test
    public void strategiesAreTriedBelowAboveRightLeftThenCenter() {
        // Room below: just under the icon, centred on it.
        assertEquals(new Point(390, 180), positioner.resolvePosition(icon(500, 100), new Point(300, 400)));
        // No room below: above it.
        assertEquals(new Point(390, 1300), positioner.resolvePosition(icon(500, 1700), new Point(300, 400)));
        // Too tall for above or below: to the right, then to the left.
        assertEquals(new Point(230, 190), positioner.resolvePosition(icon(100, 700), new Point(300, 1100)));
        // To the left, the popup ends 50 before the icon and does not cover it.
        assertEquals(new Point(550, 190), positioner.resolvePosition(icon(900, 700), new Point(300, 1100)));
        // Nothing fits: the centre of the screen.
        assertEquals(new Point(40, 10), positioner.resolvePosition(icon(500, 900), new Point(1000, 1900)));
    }

    @Test
    public void belowKeepsFiftyFromTheLeftEdge() {
        assertEquals(new Point(50, 180), positioner.resolvePosition(icon(0, 100), new Point(600, 400)));
    }
}

/*
 * A mutable icon rectangle: top-left x and y plus width and height, all starting at zero.
 */
package com.samsung.android.jamutilities.helper.position;

public class IconBounds {

	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int height = 0;

}

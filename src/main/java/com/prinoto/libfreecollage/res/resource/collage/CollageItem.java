package com.prinoto.libfreecollage.res.resource.collage;

import android.graphics.Point;

/**
 * enabled is a boxed Boolean and may be null, and unboxing a null throws.
 */
public class CollageItem {

	/**
	 * display position
	 */
	public Point		position;

	/**
	 * is enabled
	 */
	public Boolean	enabled;

	/**
	 * x scale
	 */
	public float		scaleX;

	/**
	 * y scale
	 */
	public float		scaleY;

}

package org.galmerix.lib.resource;

/**
 * A plain colour background. It has no bitmap: lists paint the colour itself. A colour given as
 * a resource id is kept as the id and read when asked for.
 */
public class ColorBgRes extends BMWBRes {

	private int color;
	private int colorResId = 0;

	public int getColor() {
		if (colorResId != 0 && context != null) {
			return context.getResources().getColor(colorResId);
		}
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		this.colorResId = 0;
	}

	public void setColorResId(int colorResId) {
		this.colorResId = colorResId;
	}
}

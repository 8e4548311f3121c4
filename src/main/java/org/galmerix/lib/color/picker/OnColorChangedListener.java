package org.galmerix.lib.color.picker;

/**
 * Told the colour the user chose.
 */
public interface OnColorChangedListener {

	void onColorChanged(int color);
}

/*
 * Holds a fixed palette of plain colour backgrounds as ColorBgRes entries that are built once in
 * the constructor and handed out by index. Every call returns the same shared instances.
 */
package photogrid.photoeditor.bcollage.resource.background;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.ColorBgRes;
import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * The plain color backgrounds of the collage's color panel.
 */
public class ColorBgResourceManager implements BMWBResList {

	/**
	 * ARGB values in the panel's order; every entry has a fully opaque alpha byte.
	 */
	private static final int[] COLORS = {
			0xFFFFFFFF, 0xFF000000, 0xFFF5F5F5, 0xFF9E9E9E, 0xFF607D8B, 0xFF795548, 0xFFF44336, 0xFFE91E63,
			0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
			0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFFFCDD2, 0xFFB3E5FC
	};

	private final ColorBgRes[] items = new ColorBgRes[COLORS.length];

	/**
	 * Names run from color0 to color23, matching each entry's position in COLORS.
	 */
	public ColorBgResourceManager() {
		for (int i = 0; i < COLORS.length; i++) {
			items[i] = new ColorBgRes();
			items[i].setName("color" + i);
			items[i].setColor(COLORS[i]);
		}
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public BMWBRes getRes(int index) {
		// The index must lie in 0 to getCount() - 1; any other value throws
		// ArrayIndexOutOfBoundsException.
		return items[index];
	}
}

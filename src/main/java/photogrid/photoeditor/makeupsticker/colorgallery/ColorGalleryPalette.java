package photogrid.photoeditor.makeupsticker.colorgallery;

/**
 * The colors of the color gallery: the three most recently picked colors first, then a fixed
 * palette.
 */
public class ColorGalleryPalette {

	private static final int[] PALETTE = {
			0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFF795548, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
			0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
			0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722
	};

	public static int[] colors = new int[3 + PALETTE.length];
	public static int colorCount = colors.length;
	private static final int[] savedRecent = new int[3];

	static {
		reload();
	}

	public static int getColor(int index) {
		return colors[Math.max(0, Math.min(colorCount - 1, index))];
	}

	/**
	 * Position of the color in the gallery, -1 when it is not there.
	 */
	public static int indexOfColor(int color) {
		for (int i = 0; i < colorCount; i++) {
			if (colors[i] == color) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Keeps the three recent colors as the ones the gallery starts from.
	 */
	public static void saveColors() {
		System.arraycopy(colors, 0, savedRecent, 0, 3);
	}

	/**
	 * Puts the fixed palette back behind the recent colors.
	 */
	public static void reload() {
		System.arraycopy(PALETTE, 0, colors, 3, PALETTE.length);
		colorCount = colors.length;
	}
}

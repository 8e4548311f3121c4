/*
 * Hands out accent colors from a fixed list of seven, one per nextColor call in list order, moving
 * each into the used list. When the available list runs dry it is refilled from the used list, so
 * the order repeats every seven calls: the eighth call returns the first color again. One lazily
 * created instance is shared, and release drops it, so the next getInstance starts again at the
 * first color.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import java.util.ArrayList;
import java.util.List;

public class ColorPalette {
    private List<Integer> availableColors = new ArrayList<>();
    private List<Integer> usedColors = new ArrayList<>();
    private static volatile ColorPalette instance;


    public static ColorPalette getInstance() {
        if (instance == null) {
            synchronized (ColorPalette.class) {
                if (instance == null) {
                    instance = new ColorPalette();
                }
            }
        }
        return instance;
    }

    private ColorPalette() {
        availableColors.add(0xFFFECD00);
        availableColors.add(0xFFFF5A83);
        availableColors.add(0xFFFF8879);
        availableColors.add(0xFF50C9E3);
        availableColors.add(0xFF50E3C2);
        availableColors.add(0xFFD279FF);
        availableColors.add(0xFF8E79FF);
    }

    public void release() {
        availableColors.clear();
        usedColors.clear();
        availableColors = null;
        usedColors = null;
        instance = null;
    }

    public int nextColor() {
        if (availableColors != null && availableColors.size() <= 0) {
            if (usedColors != null) {
                availableColors.addAll(usedColors);
            }
        }
        if (availableColors != null &&availableColors.size() > 0) {
            int color = availableColors.remove(0);
            usedColors.add(color);
            return color;
        }

        return -1;
    }
}

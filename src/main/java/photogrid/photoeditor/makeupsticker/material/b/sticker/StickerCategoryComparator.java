/*
 * Orders StickerVersions from lowest to highest getMinor(), giving the key order of the category
 * map in StickerGroupManager; versions with equal getMinor() compare as 0, so that map treats them
 * as one key.
 */
package photogrid.photoeditor.makeupsticker.material.b.sticker;

import java.util.Comparator;

import photogrid.photoeditor.makeupsticker.material.bean.StickerVersion;

/**
 * Comparator that sorts StickerVersions by ascending getMinor().
 */
class StickerCategoryComparator implements Comparator<StickerVersion> {

    @Override
    public int compare(StickerVersion o1, StickerVersion o2) {
        if (o1.getMinor() > o2.getMinor()) {
            return 1;
        } else if (o1.getMinor() < o2.getMinor()) {
            return -1;
        } else {
            return 0;
        }
    }
}

/*
 * Orders materials from lowest to highest sort_num for getMaterials; equal values compare as 0, so
 * a stable sort keeps them in their original order.
 */
package photogrid.photoeditor.makeupsticker.material.b.home;

import java.util.Comparator;

import photogrid.photoeditor.makeupsticker.material.bean.home.HomeMaterialItem;

/**
 * Comparator that sorts HomeMaterialItems by ascending sort_num.
 */
class HomeMaterialComparator implements Comparator<HomeMaterialItem> {

    @Override
    public int compare(HomeMaterialItem o1, HomeMaterialItem o2) {
        if (o1.getSortNum() > o2.getSortNum()) {
            return 1;
        } else if (o1.getSortNum() < o2.getSortNum()) {
            return -1;
        } else {
            return 0;
        }
    }
}

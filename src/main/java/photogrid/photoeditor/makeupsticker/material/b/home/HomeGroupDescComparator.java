package photogrid.photoeditor.makeupsticker.material.b.home;

import java.util.Comparator;

import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;

/**
 * Comparator that sorts HomeGroups by descending sort_num, and groups of the same sort_num by
 * name.
 */
class HomeGroupDescComparator implements Comparator<HomeGroup> {

    @Override
    public int compare(HomeGroup o1, HomeGroup o2) {
        // The name tells groups of the same sort_num apart, so the TreeMap in HomeGroupManager
        // keeps each of them as its own key.
        if (o1.getSort_num() > o2.getSort_num()) {
            return -1;
        } else if (o1.getSort_num() < o2.getSort_num()) {
            return 1;
        } else {
            return o1.getName().compareTo(o2.getName());
        }
    }
}

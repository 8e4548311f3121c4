package photogrid.photoeditor.makeupsticker.material.b.home;

import java.util.Comparator;

import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;

/**
 * Comparator that sorts HomeGroups by descending sort_num.
 */
class HomeGroupDescComparator implements Comparator<HomeGroup> {

    @Override
    public int compare(HomeGroup o1, HomeGroup o2) {
        // Returning 0 for equal sort_num makes the TreeMap in HomeGroupManager treat such groups
        // as one key: a later put keeps the first HomeGroup key and replaces its list.
        if (o1.getSort_num() > o2.getSort_num()) {
            return -1;
        } else if (o1.getSort_num() < o2.getSort_num()) {
            return 1;
        } else {
            return 0;
        }
    }
}

/*
 * Orders HomeGroups from lowest to highest sort_num and reports equal sort_num as a tie, whatever
 * the names.
 */
package photogrid.photoeditor.makeupsticker.material.b.home;

import java.util.Comparator;

import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;

/**
 * Comparator that sorts HomeGroups by ascending sort_num.
 */
public class HomeGroupAscComparator implements Comparator<HomeGroup> {

    @Override
    public int compare(HomeGroup o1, HomeGroup o2) {
        // Example: sort_num 5 against 2 gives 1, and 2 against 5 gives -1.
        return o1.getSort_num() > o2.getSort_num() ? 1 : o1.getSort_num() == o2.getSort_num() ? 0 : -1;
    }

}

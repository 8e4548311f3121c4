/*
 * Orders MagRes by getSort_num ascending. Comparing with > and < yields -1, 0 or 1 without taking
 * a difference, which could overflow for integer values.
 */
package photogrid.photoeditor.makeupsticker.mag;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.util.Comparator;

class SortNumComparator implements Comparator<MagRes> {
    final SortAndLoadRunnable outer;

    SortNumComparator(SortAndLoadRunnable outer) {
        this.outer = outer;
    }

    @Override
    public int compare(MagRes lhs, MagRes rhs) {
        if (lhs.getSort_num() > rhs.getSort_num()) {
            return 1;
        } else if (lhs.getSort_num() < rhs.getSort_num()) {
            return -1;
        }
        return 0;
    }
}

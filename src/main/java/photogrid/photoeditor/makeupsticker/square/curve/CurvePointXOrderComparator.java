/*
 * Compares PointF values by x only, in ascending order, with the same result as
 * CurvePointXComparator. Equal x gives 0, and an argument of any other type fails the cast.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.graphics.PointF;

import java.util.Comparator;

class CurvePointXOrderComparator implements Comparator {
    final AdjustCurveTouchView view;

    CurvePointXOrderComparator(AdjustCurveTouchView view) {
        super();
        this.view = view;
    }

    public int compare(Object p1, Object p2) {
        PointF point1 = (PointF) p1;
        PointF point2 = (PointF) p2;
        return point1.x < point2.x ? -1 : (point1.x > point2.x ? 1 : 0);
    }
}

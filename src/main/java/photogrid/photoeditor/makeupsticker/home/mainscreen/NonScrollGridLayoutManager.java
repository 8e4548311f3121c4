/*
 * A grid layout manager that never scrolls vertically on its own; it also keeps a reference to the
 * material view it was built for.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {
    final HomeMaterialA homeMaterial;

    NonScrollGridLayoutManager(HomeMaterialA homeMaterialA, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        homeMaterial = homeMaterialA;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

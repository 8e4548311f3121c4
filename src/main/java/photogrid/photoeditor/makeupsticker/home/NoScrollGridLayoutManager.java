/*
 * Provides a grid layout manager that refuses vertical scrolling, so the material grid never
 * scrolls vertically by itself and shows its rows in full.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NoScrollGridLayoutManager extends GridLayoutManager {
        public NoScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

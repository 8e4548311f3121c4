/*
 * Makes grid items of view type 1 two spans wide and every other item one span, and gives one span
 * to all items while the material view has no adapter.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.support.v7.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeMaterialA homeMaterial;

    HomeSpanSizeLookup(HomeMaterialA homeMaterialA) {
        homeMaterial = homeMaterialA;
    }

    @Override
    public int getSpanSize(int position) {
        if (homeMaterial.adapter != null) {
            int viewType = homeMaterial.adapter.getItemViewType(position);
            if (viewType == 1) {
                return 2;
            }
        }
        return 1;
    }
}

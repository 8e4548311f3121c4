/*
 * Relays a filter picked in the filter toolbar to the editor bar's listener with its position,
 * passing a null style and progress 0; show and hide events are ignored.
 */
package photogrid.photoeditor.makeupsticker.free;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.lib.filterbar.SquareUIFilterView;

class FilterItemListener implements SquareUIFilterView.FilterToolBarListener {
    final ViewFreePhotoEditorBarNew bar;

    FilterItemListener(ViewFreePhotoEditorBarNew bar) {
        this.bar = bar;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onFilterSelected(BMWBRes filter, int position, String subTitle) {
        if (bar.listener != null) {
            bar.listener.onFilterSelected(filter, null, 0, position);
        }
    }

    @Override
    public void onHide() {

    }
}

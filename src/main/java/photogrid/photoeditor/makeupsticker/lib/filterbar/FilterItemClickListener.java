/*
 * Handles taps on a filter list item. It records the position on the owning SquareUIFilterView,
 * then passes the item, the position and this listener's tag to toolBarListener.onFilterSelected.
 * It also marks the position in barAdapter and updates the close button.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.view.View;
import android.widget.AdapterView;

import org.galmerix.lib.resource.BMWBImageRes;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final String tag;
    final SquareUIFilterView view;

    FilterItemClickListener(SquareUIFilterView squareUIFilterView, String str) {

        this.view = squareUIFilterView;
        this.tag = str;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long l) {

        // Set even when toolBarListener is null, and in that case nothing else changes.
        view.clickedIndex = position;

        BMWBImageRes item = view.adapter.getItemAt(position);
        if (null != view.toolBarListener) {
            view.toolBarListener.onFilterSelected(item, position, tag);
            view.barAdapter.setSelectedIndex(position);
            // The close button is hidden only when selectedGroupId and the clicked position are both
            // 0; otherwise it is shown and mirrors the item's selected state.
            if (view.selectedGroupId == 0 &&
                    position == 0) {
                view.closeButton.setVisibility(View.INVISIBLE);;
            } else {
                view.closeButton.setVisibility(View.VISIBLE);
                // The selected state is read from item.isSelected() after onFilterSelected
                // returns.
                view.closeButton.setSelected(item.isSelected());
            }
        }
    }
}

/*
 * Handles expand-panel events for the B&W filter group by writing shared fields on the owning
 * SquareUIFilterView. Selecting hides the other panels, loads the list, records lastPosition and
 * logs the group, while collapsing hides the close button and zeroes itemCount.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.view.View;

import photogrid.photoeditor.makeupsticker.util.EventLogger;

class BwFilterListener implements ExpandableLayout.ExpandListener {

    final SquareUIFilterView view;

    BwFilterListener(SquareUIFilterView squareUIFilterView) {

        view = squareUIFilterView;
    }

    @Override
    public void onSelected() {

        view.hideExpandedPanels(view.groupOrder.get("B&W"));
        view.currentGroup = "B&W";
        view.setupFilterList(7);
        view.lastPosition = view.groupOrder.get("B&W");

        if (null != view.context) {
            EventLogger.logFilterGroup(view.context, "BW");
        }
    }

    @Override
    public void onReselected() {

        view.refreshFilterList();
    }

    @Override
    public void onCollapsed() {

        view.closeButton.setVisibility(View.INVISIBLE);
        view.itemCount = 0;
    }

    @Override
    public void onHighlighted() {

        // ExpandAnimation calls this on every frame, so the B&W slot from groupOrder stays
        // scrolled into view while the panel widens.
        view.scrollToPosition(view.groupOrder.get("B&W"));
    }
}

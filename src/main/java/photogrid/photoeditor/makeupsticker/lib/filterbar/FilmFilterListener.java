/*
 * Responds to expand-panel events for the Film group through fields of the owning
 * SquareUIFilterView. On selection it hides the other panels, loads the list with
 * setupFilterList(5), notes the groupOrder slot as lastPosition and logs the group, and on
 * collapse it hides the close button and resets itemCount.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.view.View;

import photogrid.photoeditor.makeupsticker.util.EventLogger;

class FilmFilterListener implements ExpandableLayout.ExpandListener {

    final SquareUIFilterView view;

    FilmFilterListener(SquareUIFilterView squareUIFilterView) {

        view = squareUIFilterView;
    }

    @Override
    public void onSelected() {

        view.hideExpandedPanels(view.groupOrder.get("Film"));
        view.currentGroup = "Film";
        view.setupFilterList(5);
        view.lastPosition = view.groupOrder.get("Film");

        if (null != view.context) {
            EventLogger.logFilterGroup(view.context, "Film");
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

        // Called on every frame of ExpandAnimation, keeping the Film slot in view during the
        // expand.
        view.scrollToPosition(view.groupOrder.get("Film"));
    }
}

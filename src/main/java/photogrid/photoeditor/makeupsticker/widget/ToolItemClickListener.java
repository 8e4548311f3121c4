/*
 * On each click, passes its fixed tool index to the toolsClickListener of the SquareEditToolsView
 * it was built with.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.view.View;

class ToolItemClickListener implements View.OnClickListener {
    final SquareEditToolsView toolsView;
    final int toolIndex;

    ToolItemClickListener(SquareEditToolsView toolsView, int toolIndex) {
        this.toolsView = toolsView;
        this.toolIndex = toolIndex;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after construction is still used, and a
        // null one makes the click do nothing.
        SquareEditToolsView.ToolsClickListener clickListener = toolsView.toolsClickListener;
        if (clickListener != null) {
            clickListener.onToolClicked(toolIndex);
        }
    }
}

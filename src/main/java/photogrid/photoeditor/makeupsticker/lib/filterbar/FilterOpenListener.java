/*
 * Click handler that asks the owning SquareUIFilterView's toolBarListener to show the bar through
 * onShow; with no listener attached the click is ignored.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.view.View;

class FilterOpenListener implements View.OnClickListener{

    final SquareUIFilterView view;

    FilterOpenListener(SquareUIFilterView squareUIFilterView) {

        this.view = squareUIFilterView;
    }

    @Override
    public void onClick(View view) {

        if (null != this.view.toolBarListener) {
            this.view.toolBarListener.onShow();
        }
    }
}

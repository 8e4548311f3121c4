package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.view.View;

class FilterCloseListener implements View.OnClickListener {

    final SquareUILidowFilterView view;

    FilterCloseListener(SquareUILidowFilterView squareUILidowFilterView) {

        view = squareUILidowFilterView;
    }

    @Override
    public void onClick(View view) {

        // Does nothing when no toolBarListener is set.
        if (null != this.view.toolBarListener) {
            this.view.toolBarListener.onHide();
        }
    }
}

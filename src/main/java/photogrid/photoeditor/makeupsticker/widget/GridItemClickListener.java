/*
 * Reports a click on one grid cell, with the cell view and its position, to the itemClickListener
 * of its WHorizontalScrollView.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final WHorizontalScrollView scrollView;
    final View itemView;
    final int itemIndex;

    GridItemClickListener(WHorizontalScrollView scrollView, View itemView, int itemIndex) {
        this.scrollView = scrollView;
        this.itemView = itemView;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        if (scrollView.itemClickListener != null) {
            // itemIndex is the one-based child count taken right after the cell was added, so the
            // first cell (count 1) reports position 0. A null listener means nothing happens.
            scrollView.itemClickListener.onItemClick(itemView, itemIndex - 1);
        }
    }
}

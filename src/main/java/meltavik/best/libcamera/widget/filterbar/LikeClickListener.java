/*
 * Handles a tap on the like button: it toggles the like icon for the last recorded position in the
 * adapter, flips the button's own selected state and notifies the bar listener, all only when a
 * listener is set.
 */
package meltavik.best.libcamera.widget.filterbar;

import android.util.Log;
import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final FilterBarView filterBarView;

    LikeClickListener(FilterBarView filterBarView) {
        this.filterBarView = filterBarView;
    }

    @Override
    public void onClick(View v) {
        if (filterBarView.filterBarListener != null) {
            if (filterBarView.selectorFilter != null) {
                Log.i("FilterBarLog", "likeFilterImg  setLikeSelected(pos):" + filterBarView.position);
                // The position comes from FilterSelectListener and is 0 until a selection has been
                // recorded; it is an index into the displayed list, which includes promoted
                // duplicates.
                filterBarView.selectorFilter.setLikeSelected(filterBarView.position);
            }
            if (filterBarView.likeImage.isSelected()) {
                filterBarView.likeImage.setSelected(false);
            } else {
                filterBarView.likeImage.setSelected(true);
            }
            filterBarView.filterBarListener.onLikeChanged();
        }
    }
}

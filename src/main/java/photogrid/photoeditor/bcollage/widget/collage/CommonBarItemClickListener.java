/*
 * Click handler tied to one item index of a CommonBarView, forwarding that index to the bar's
 * listener when one is set.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class CommonBarItemClickListener implements View.OnClickListener {

    final CommonBarView commonBar;
    final int index;

    CommonBarItemClickListener(CommonBarView bar, int index) {
        this.commonBar = bar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after this handler was built still
        // receives the click.
        if (commonBar.listener != null) {
            commonBar.listener.onCommonItemClick(index);
        }
    }
}

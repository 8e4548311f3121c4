/*
 * Click handler bound to one item of a CommonBarView; each click reports that item's fixed index
 * to the bar's listener, when one is set.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;

class CommonBarItemClickListener implements View.OnClickListener {
    final CommonBarView bar;
    /**
     * Position fixed at construction, so each item needs its own listener instance.
     */
    final int index;

    CommonBarItemClickListener(CommonBarView v, int idx) {
        bar = v;
        index = idx;
    }

    @Override
    public void onClick(View v) {
        if (bar.commonClickedListener != null) {
            bar.commonClickedListener.onCommonItemClicked(index);
        }
    }
}

/*
 * A RelativeLayout filter bar that holds a seek bar, a filter selector and a source bitmap it
 * owns. Every method that touches the seek bar or selector checks it for null first and does
 * nothing otherwise. setSeekBarVisible resets the progress and resizes two child views in dp, so
 * the bar grows when the seek bar is shown. setmSrcBitmap replaces the held bitmap and, by
 * default, recycles the old one.
 */
package photogrid.photoeditor.makeupsticker.square.filter;

import photogrid.photoeditor.makeupsticker.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.galmerix.lib.util.DisplayUtil;

public class SquareFilterBarView2 extends RelativeLayout {
    private SeekBar seekBar;
    private SquareViewSelectorFilter filterView;
    protected Bitmap srcBitmap;
    private FilterBarViewListener listener;
    private Context context;

    public interface FilterBarViewListener {

    }

    protected SquareFilterBarView2() {
        super(null);
    }

    public boolean getSeekBarStatus() {
        // Returns false for INVISIBLE or GONE as well as for a missing seek bar.
        return seekBar != null && seekBar.getVisibility() == VISIBLE;
    }

    public Bitmap getmSrcBitmap() {
        return srcBitmap;
    }

    public void setCurrentType(int index) {
        if (filterView != null) {
            filterView.setCurrentFilterType(index);
        }
    }

    public void setOnFilterBarViewListener(FilterBarViewListener listener) {
        this.listener = listener;
    }

    public void setProgress(int value) {
        if (seekBar != null) {
            seekBar.setProgress(value);
        }
    }

    public void setSeekBarVisible(boolean visible) {
        if (seekBar != null) {
            // Progress goes back to 100 on both show and hide.
            seekBar.setProgress(100);
            if (visible) {
                seekBar.setVisibility(VISIBLE);
                // Without a context, only the visibility changes: the heights and requestLayout
                // are skipped.
                if (context == null) {
                    return;
                }
                // The shown sizes are 115 dp and 35 dp, versus 80 dp and 0 when hidden. The 35 dp
                // by which the filter row grows matches the height given to the operation row.
                this.findViewById(R.id.filter1).getLayoutParams().height = DisplayUtil.dip2px(context, 115);
                this.findViewById(R.id.filteroperation).getLayoutParams().height = DisplayUtil.dip2px(context, 35);
            } else {
                seekBar.setVisibility(INVISIBLE);
                if (context == null) {
                    return;
                }
                this.findViewById(R.id.filter1).getLayoutParams().height = DisplayUtil.dip2px(context, 80);
                this.findViewById(R.id.filteroperation).getLayoutParams().height = 0;
            }
            // Needed because the LayoutParams heights were changed in place, which does not by
            // itself trigger a new layout.
            requestLayout();
        }
    }

    public void setmSrcBitmap(Bitmap src) {
        setmSrcBitmap(src, true);
    }

    public void setmSrcBitmap(Bitmap src, boolean needRecycle) {
        // Passing false leaves the old bitmap alive, for when the caller still owns it.
        if (needRecycle && srcBitmap != null) {
            srcBitmap.recycle();
            srcBitmap = null;
        }
        srcBitmap = src;
    }
}

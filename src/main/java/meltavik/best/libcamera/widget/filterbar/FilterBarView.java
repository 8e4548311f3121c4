/*
 * Hosts the camera filter bar by inflating its layout and setting up the embedded
 * ViewSelectorFilter with the source bitmap, a reduced height and the start position before
 * loading the filters. It attaches a selection listener and three click listeners, and each
 * forwards events through FilterBarViewListener. The helper listener classes work directly on the
 * package-visible fields likeImage, position, selectorFilter, filterBarListener and context, so
 * those fields are shared state. Register the bar listener with setOnFilterBarViewListener before
 * the user interacts, because the helpers read filterBarListener when an event fires.
 */
package meltavik.best.libcamera.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import meltavik.best.libcamera.R;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.util.ScreenUtil;

public class FilterBarView extends RelativeLayout {
    public View.OnClickListener clickListener;
    ImageView likeImage;
    ViewSelectorFilter selectorFilter;
    int position = 0;
    private int height = 0;
    Context context;
    // 控件监听
    FilterBarViewListener filterBarListener;

    // 原图
    protected Bitmap srcBitmap;

    private int pos; // 当前 选择控件

    /**
     * The three values are stored before initView runs, because initView passes them straight to
     * the selector.
     */
    public FilterBarView(Context context, Bitmap srcBitmap, int pos, int height) {
        super(context);
        this.srcBitmap = srcBitmap;
        this.pos = pos;
        this.height = height;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_size_filter, this, true);
        if (selectorFilter != null) {
            selectorFilter.release();
        }
        selectorFilter = null;
        selectorFilter = (ViewSelectorFilter) findViewById(R.id.viewSelectorFilter);
        selectorFilter.setSrcBitmap(srcBitmap);
        // The selector gets the bar height minus 90dp converted to pixels, and it must be set
        // before loadFilters because the adapter reads it once, when the adapter is created.
        selectorFilter.setFilterBarHeight(height - ScreenUtil.dip2px(context, 90.0F));
        selectorFilter.setPos(pos);
        selectorFilter.loadFilters();
        // The selector's item-selected callback is routed through FilterSelectListener, which
        // updates the like button and records the position before notifying the bar listener.
        selectorFilter.setWBOnResourceChangedListener(new FilterSelectListener(this));
        View shutter = findViewById(R.id.camera_shutter_filter_img);
        shutter.setOnClickListener(new ShutterClickListener(this));
        likeImage = findViewById(R.id.camera_like_filter_img);
        likeImage.setOnClickListener(new LikeClickListener(this));
        findViewById(R.id.camera_pull_down_ly).setOnClickListener(new PullDownClickListener(this));
        // The like button stays hidden until the first filter is selected, because there is no
        // filter to like before that.
        likeImage.setVisibility(INVISIBLE);
    }

    /**
     * Releases the selector's list and adapter and drops the reference, so later like taps skip
     * the adapter toggle in LikeClickListener.
     */
    public void clearSelector() {
        if (selectorFilter != null) {
            selectorFilter.release();
        }
        selectorFilter = null;
    }

    public Bitmap getmSrcBitmap() {
        return srcBitmap;
    }

    public void setOnFilterBarViewListener(FilterBarViewListener listener) {
        this.filterBarListener = listener;
    }

    /**
     * Recycles the current source bitmap before storing the new one, so no caller may keep drawing
     * the old bitmap; the selector's thumbnail is not rebuilt from the new one.
     */
    public void setmSrcBitmap(Bitmap mSrcBitmap) {
        if (srcBitmap != null) {
            srcBitmap.recycle();
            srcBitmap = null;
        }
        this.srcBitmap = mSrcBitmap;
    }

    public interface FilterBarViewListener {
        public void onFilterSelected(BMWBRes res, String url, int total, int position);

        public void onPullDown();

        public void onShutterClick();

        public void onLikeChanged();
    }
}

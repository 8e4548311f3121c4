/*
 * Shows the horizontal strip of filter thumbnails. The constructor builds the FilterList, reads
 * the comma-separated liked names from preferences, promotes each of them to the front and loads
 * an asset demo image. The owning bar then calls setSrcBitmap, setFilterBarHeight, setPos and
 * loadFilters in that order, and loadFilters gives every item the same thumbnail and builds the
 * adapter. A tap marks the adapter selection and forwards the item to resourceListener, and
 * release detaches and recycles the adapter.
 */
package meltavik.best.libcamera.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import meltavik.best.libcamera.R;
import meltavik.best.libcamera.thumbnail.FilterListAdapter;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.resource.view.WBMaterialUrlInterface;
import org.galmerix.lib.resource.view.WBOnResourceChangedListener;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.util.PreferencesUtil;

public class ViewSelectorFilter extends FrameLayout implements AdapterView.OnItemClickListener {
    private int barHeight;
    private int pos;
    protected WBOnResourceChangedListener resourceListener;
    protected FilterListAdapter filterAdapter;
    FilterList filterList;
    protected BMWBHorizontalListView listView;

    private Bitmap demoBitmap;

    private Context context;

    private String[] likeFilters;
    private String likeFilterString;

    /**
     * Number of stored liked names, which equals the number of entries promoted to the front; it
     * is handed to the adapter together with the raw string.
     */
    private int likeCount = 0;

    public ViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        filterList = new FilterList(context);
        // 设置收藏
        likeFilters = getLikeFilter();
        // An empty or missing preference gives null here, so nothing is promoted and likeCount
        // stays 0.
        if (likeFilters != null && likeFilters.length > 0) {
            setLikeFilter(likeFilters);
            likeCount = likeFilters.length;
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ly_view_filter_select, this, true);
        // The thumbnail defaults to this asset image, and setSrcBitmap replaces it with a crop of
        // the caller's picture.
        demoBitmap = BitmapUtil.getImageFromAssets(getResources(), "filter/img_filter_demo.png");
        listView = (BMWBHorizontalListView) findViewById(R.id.horizontalListView2);
    }

    /**
     * Scales the bitmap so its short side equals the crop size and then cuts a centred square,
     * returning null on bad input or on a failed bitmap call. For example, with a 400x300 source
     * and a size of 130, the long side becomes 130*400/300 = 173 with integer division, so the
     * scaled bitmap is 173x130. The cut starts at x = (173-130)/2 = 21 and y = 0.
     */
    public static Bitmap cropCenter(Bitmap sourceBitmap, int u32CropSize) {

        if (sourceBitmap == null || u32CropSize <= 0) {
            return null;
        }

        int u32Width = sourceBitmap.getWidth();
        int u32Height = sourceBitmap.getHeight();
        // If either side is already no larger than the crop size, the source itself comes back
        // unscaled and is not necessarily square.
        if (u32Width <= u32CropSize || u32Height <= u32CropSize) {
            return sourceBitmap;
        }

        int u32MinShort = Math.min(u32Width, u32Height);
        int u32MaxShort = Math.max(u32Width, u32Height);

        int u32TargetWidth;
        int u32TargetHeight;
        // Both targets first get the scaled long side, and the next branch then sets whichever
        // dimension is the short side to exactly the crop size.
        u32TargetWidth = u32TargetHeight = u32CropSize * u32MaxShort / u32MinShort;
        if (u32Width > u32Height) {
            u32TargetHeight = u32CropSize;
        } else {
            u32TargetWidth = u32CropSize;
        }

        Bitmap ScaleBitmap;
        try {
            ScaleBitmap = Bitmap.createScaledBitmap(sourceBitmap, u32TargetWidth, u32TargetHeight, true);
        } catch (Exception e) {
            return null;
        }

        int u32OffsetX = (u32TargetWidth - u32CropSize) / 2;
        int u32OffsetY = (u32TargetHeight - u32CropSize) / 2;
        try {
            Bitmap CroppedBitmap = Bitmap.createBitmap(ScaleBitmap, u32OffsetX, u32OffsetY, u32CropSize, u32CropSize);
            // The scaled intermediate is recycled once the square is cut, so only the square is
            // returned; a cut that hands back the intermediate itself keeps it.
            if (CroppedBitmap != ScaleBitmap) {
                ScaleBitmap.recycle();
            }
            ScaleBitmap = null;
            ScaleBitmap = CroppedBitmap;

            CroppedBitmap = null;
        } catch (Exception e) {
            return null;
        }

        return ScaleBitmap;
    }

    // 读取 收藏
    private String[] getLikeFilter() {
        // The raw string is also kept in likeFilterString, because the adapter receives it
        // unsplit.
        likeFilterString = PreferencesUtil.get(context.getApplicationContext(), "setting", "filter_like");
        if (likeFilterString != null && likeFilterString.length() > 0) {
            return likeFilterString.split(",");
        }
        return null;
    }

    /**
     * Each name is inserted at the front in turn, so the last stored name ends up first in the
     * list.
     */
    private void setLikeFilter(String[] likeFilters) {
        for (int i = 0; i < likeFilters.length; i++) {
            filterList.promoteLikeFilter(likeFilters[i]);
        }
    }

    /**
     * The adapter is detached from the list view before it is recycled, and then all references
     * are dropped; FilterBarView calls this from clearSelector.
     */
    public void release() {
        if (filterList != null) {
            filterList = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (filterAdapter != null) {
            filterAdapter.recycle();
        }
        filterAdapter = null;
    }

    public void loadFilters() {
        setDataAdapterA(filterList);
    }

    public FilterListAdapter getFilterAdapter() {
        return filterAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps made before loadFilters has built the adapter are ignored; the url passed on is
        // empty, and resourceListener must already be set.
        if (filterAdapter != null) {
            filterAdapter.setSelectedPosition(position);
            BMWBRes res = (BMWBRes) filterAdapter.getItem(position);
            resourceListener.onItemSelected(res, "", filterAdapter.getCount(), position);
        }
    }

    /**
     * Every item gets the same thumbnail bitmap as its preview source, and promoted duplicates
     * appear as separate rows.
     */
    public void setDataAdapterA(BMWBResList list) {
        int count = list.getCount();
        InstaFilterItem[] resources = new InstaFilterItem[count];
        for (int i = 0; i < count; i++) {
            resources[i] = (InstaFilterItem) list.getItem(i);
            // 选择器设置滤镜图片
            resources[i].setSrcBitmap(demoBitmap);
        }
        // The adapter is created only once, so a later call reuses it with its first resources,
        // bar height and like data and only re-attaches it.
        if (filterAdapter == null) {
            filterAdapter = new FilterListAdapter(getContext(), resources, barHeight, likeFilterString, likeCount);
        }
        listView.setAdapter(filterAdapter);
        listView.setOnItemClickListener(this);
    }

    public void setFilterBarHeight(int height) {
        barHeight = height;
    }

    /**
     * The position is a displayed list index that counts promoted duplicates, and the call does
     * nothing before the adapter exists.
     */
    public void setLikeSelected(int position) {
        if (filterAdapter != null) {
            filterAdapter.toggleLikeIcon(position);
        }
    }

    public void setPos(int p) {
        this.pos = p;
    }

    /**
     * Recycles the previous thumbnail and then stores a 130-pixel centre crop of the caller's
     * bitmap; a null source leaves the thumbnail null, and this must run before loadFilters to
     * reach the items.
     */
    public void setSrcBitmap(Bitmap srcBitmap) {
        if (demoBitmap != null && !demoBitmap.isRecycled()) {
            demoBitmap.recycle();
            demoBitmap = null;
        }
        demoBitmap = cropCenter(srcBitmap, 130);
    }

    public void setWBMaterialUrlInterface(WBMaterialUrlInterface selectorListener) {
    }

    public void setWBOnResourceChangedListener(WBOnResourceChangedListener listener) {
        this.resourceListener = listener;
    }
}

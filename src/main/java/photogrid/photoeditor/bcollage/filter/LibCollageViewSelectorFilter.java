/*
 * Shows every filter as a horizontal row of previews of one collage photo. setSrcBitmap makes a
 * 120 pixel square thumbnail that this view owns. loadFilters then hands that thumbnail to each
 * filter item and wraps the items in an adapter with the first one selected, so setSrcBitmap
 * should come first or the items get a null thumbnail. A click marks the item as selected and
 * passes its resource to the listener. release detaches and disposes the adapter, then recycles
 * the thumbnail.
 */
package photogrid.photoeditor.bcollage.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import editor.collage.lib.resource.manager.FilterManager;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.view.WBOnResourceChangedListener;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;

/**
 * The filter row of a collage photo: each filter shown on a thumbnail of that photo.
 * loadFilters() fills the row, release() empties it and frees the thumbnails.
 */
public class LibCollageViewSelectorFilter extends FrameLayout implements AdapterView.OnItemClickListener {

    private final BMWBHorizontalListView listView;
    private BgGroupAdapter adapter;
    private FilterManager filters;
    private Bitmap thumbnail;
    private WBOnResourceChangedListener listener;

    public LibCollageViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new BMWBHorizontalListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(this);
    }

    /**
     * The photo the filters are previewed on, cut to a 120 pixel square.
     */
    public void setSrcBitmap(Bitmap src) {
        // The previous thumbnail is freed first. A null or recycled source leaves the thumbnail
        // null.
        recycleThumbnail();
        if (src == null || src.isRecycled()) {
            return;
        }
        int side = Math.min(src.getWidth(), src.getHeight());
        // Centre crop to the shorter side: a 400x300 photo gives side 300 with offsets 50 and 0.
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        thumbnail = Bitmap.createScaledBitmap(square, 120, 120, true);
        // createBitmap can return the source itself and createScaledBitmap can return its input,
        // so only a separate intermediate square is recycled.
        if (square != src && square != thumbnail) {
            square.recycle();
        }
    }

    /**
     * Fills the row with every filter on the thumbnail.
     */
    public void loadFilters() {
        // Disposes any previous adapter before building a new one, so calling this twice does not
        // leave the old items alive.
        clearList();
        filters = new FilterManager(getContext());
        BMWBRes[] items = new BMWBRes[filters.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = filters.getRes(i);
            ((InstaFilterItem) items[i]).setSrcBitmap(thumbnail);
        }
        adapter = new BgGroupAdapter(getContext(), items);
        adapter.setSelectPosition(0);
        listView.setAdapter(adapter);
    }

    /**
     * Empties the row and frees its images.
     */
    public void release() {
        clearList();
        // The list is cleared before the thumbnail is recycled, because the filter items were
        // given that same bitmap.
        recycleThumbnail();
    }

    private void clearList() {
        // The list lets go of the adapter before it is disposed, so it does not draw items that
        // were already freed.
        listView.setAdapter(null);
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
        filters = null;
    }

    private void recycleThumbnail() {
        if (thumbnail != null && !thumbnail.isRecycled()) {
            thumbnail.recycle();
        }
        thumbnail = null;
    }

    public void setWBOnResourceChangedListener(WBOnResourceChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks before loadFilters or after release are ignored.
        if (adapter == null || filters == null) {
            return;
        }
        adapter.setSelectPosition(position);
        if (listener != null) {
            BMWBRes res = filters.getRes(position);
            // The listener gets the resource, its name, the total filter count and the clicked
            // position.
            listener.onItemSelected(res, res.getName(), filters.getCount(), position);
        }
    }
}

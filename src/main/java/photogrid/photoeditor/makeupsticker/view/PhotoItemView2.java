/*
 * A square grid cell that shows a media item's thumbnail, a checkbox and a selection overlay.
 * setDataItem clears the previous image, tags the image view with the item id and asks the shared
 * ThumbnailLoader for a thumbnail. The thumbnail is shown at once when the loader returns a usable
 * bitmap.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.galmerix.lib.loader.ThumbnailLoader;
import org.galmerix.lib.service.BMImageMediaItem;
import org.syneno.libadphotoselect.R;

public class PhotoItemView2 extends FrameLayout {

    ImageView imageView;
    private BMImageMediaItem dataItem;
    private CheckBox checkBox;
    private Bitmap bitmap;
    private RecyclerView gridView = null;

    public PhotoItemView2(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ViewGroup viewGroup = (ViewGroup) (View.inflate(getContext(), R.layout.bm_view_photo_item, this));
        imageView = (ImageView) findViewById(R.id.imgView);
        checkBox = (CheckBox) viewGroup.findViewById(R.id.checkBox1);
        checkBox.setOnCheckedChangeListener(new PhotoItemCheckedListener(this));
    }

    public void clearImage() {
        imageView.setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    /**
     * Pause and resume act on the loader singleton, so they affect every cell, not just this one.
     */
    public void pauseLoading() {
        ThumbnailLoader.getInstance().pause();
    }

    public void resumeLoading() {
        ThumbnailLoader.getInstance().resume();
    }

    /**
     * Returns null until setDataItem has been given a non-null item.
     */
    public BMImageMediaItem getDataItem() {
        if (dataItem != null) {
            return dataItem;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        this.setMeasuredDimension(width, height);

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // square item: the width is used for both dimensions
        int specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        // Children are measured as a width-by-width square, and the cell's final size follows; for
        // example, specs of 300 exact wide and 500 tall give a 300 by 300 cell.
        super.onMeasure(specWidth, specWidth);
    }

    public void setDataItem(BMImageMediaItem dataItem, int width, int height) {
        // A null item is ignored, and the previous item and image stay in place.
        if (dataItem != null) {
            clearImage();
            this.dataItem = dataItem;
            imageView.setTag(dataItem.getId());
            Log.i("luca", "data.getData():" + dataItem.getData());
            // width and height go to the loader as the requested thumbnail size, and the listener
            // is handed this view.
            Bitmap bitmap = ThumbnailLoader.getInstance().loadBitmap(getContext(), dataItem, width, height, new PhotoItemImageListener(this));
            // A null or recycled result leaves the image view empty, as clearImage left it.
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    public void setGridView(RecyclerView photowallGrid) {
        gridView = photowallGrid;
    }

    public void setSelectViewVisable(boolean visable) {
        if (visable) {
            findViewById(R.id.imgSelectView).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the overlay's layout space, so the cell does not reflow.
            findViewById(R.id.imgSelectView).setVisibility(View.INVISIBLE);
        }
    }
}

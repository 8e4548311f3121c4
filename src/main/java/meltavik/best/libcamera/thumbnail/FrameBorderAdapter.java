/*
 * Supplies a grid of frame border icons. getView sizes each cell from the stored item size, loads
 * the border's icon bitmap and attaches a BorderTouchListener that reports releases to listener.
 * For that reason setOnFrameSelectedListener must be called before the user can release a cell.
 * Every distinct icon view is remembered in imageViews so recycleAll can free their bitmaps.
 */
package meltavik.best.libcamera.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import meltavik.best.libcamera.Border.Resource.FrameBorderRes;
import meltavik.best.libcamera.R;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;

/**
 * 边框适配器
 */

public class FrameBorderAdapter extends BaseAdapter {

    /**
     * The list passed to the constructor is used as is, so later changes to that list change the
     * rows.
     */
    private List<FrameBorderRes> borders = new ArrayList<>();
    Context context;
    /**
     * Item sizes are in dp; 0 means the 100 dp default.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    /**
     * Gets one entry per distinct view, so reused views appear only once.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    public FrameBorderAdapter(Context context, List<FrameBorderRes> borders) {
        this.context = context;
        this.borders = borders;
    }

    /**
     * Expects a BitmapDrawable, since the cast throws for any other type; the view is cleared
     * before its bitmap is recycled.
     */
    private void recycleImage(ImageView image) {
        if (image == null) {
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();

        if (drawable != null) {
            image.setBackgroundResource(0);

            if (drawable != null) {
                drawable.setCallback(null);

                Bitmap bitmap = drawable.getBitmap();
                image.setImageBitmap(null);

                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Frees the current icon bitmap of every remembered view but keeps the views listed; rows
     * rendered again by getView load fresh icons.
     */
    public void recycleAll() {
        if (imageViews != null && imageViews.size() > 0) {
            for (int i = 0; i < imageViews.size(); i++) {
                if (imageViews.get(i) != null) {
                    recycleImage(imageViews.get(i));
                }
            }
        }
    }

    /**
     * Takes effect the next time getView renders a cell, since it reapplies the sizes on every
     * call.
     */
    public void setItemSize(int pixel, int pixel1) {
        itemWidth = pixel;
        itemHeight = pixel1;
    }

    @Override
    public int getCount() {
        return borders.size();
    }

    @Override
    public Object getItem(int position) {
        return borders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_frame_border_grid, null);
        }

        View root = convertView.findViewById(R.id.root);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();

        if (params != null) {
            // itemWidth 0 gives dip2px(100) and itemWidth 80 gives dip2px(80), so the stored value
            // is always treated as dp.
            params.width = itemWidth == 0 ? DisplayUtil.dip2px(context, 100.0f) : DisplayUtil.dip2px(context, itemWidth);
            params.height = itemHeight == 0 ? DisplayUtil.dip2px(context, 100.0f) : DisplayUtil.dip2px(context, itemHeight);
            root.setLayoutParams(params);
        }

        final ImageView imageView = (ImageView) convertView.findViewById(R.id.img_ratio);
        // the icon is a file in the assets (its location is always ASSERT)
        borders.get(position).setContext(context);
        Bitmap bitmap = borders.get(position).getIconBitmap();
        imageView.setImageBitmap(bitmap);
        // A new listener per call keeps the reported position matching the row this view now
        // shows.
        imageView.setOnTouchListener(new BorderTouchListener(this, imageView, position));
        if (!imageViews.contains(imageView)) {
            imageViews.add(imageView);
        }

        return convertView;
    }

    /**
     * Read by BorderTouchListener on release without a null check.
     */
    OnFrameSelectedListener listener;

    public void setOnFrameSelectedListener(OnFrameSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFrameSelectedListener {
        void onSelected(int position);
    }

}

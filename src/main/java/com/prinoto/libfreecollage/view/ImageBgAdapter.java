/*
 * A list adapter that builds each thumbnail cell in code. Each cell is a FrameLayout that stacks
 * the icon, a dim mask, a download arrow and a progress spinner, and it keeps its holder in the
 * view tag for reuse. Each bind loads a fresh icon bitmap from the resource and recycles the one
 * the cell showed before. itemViews maps each position to the cell currently bound to it, so code
 * outside the list can reach a single item. Sizes are given in dp and turned into pixels at once,
 * and cells take them only when they are first built.
 */
package com.prinoto.libfreecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;

/**
 * The background thumbnails of the free collage: each icon in a (optionally rounded) frame, the
 * selected one outlined. A background still to be downloaded is dimmed with a download mark; a
 * spinner shows while it loads.
 */
public class ImageBgAdapter extends BaseAdapter {

    /**
     * The views of one item.
     */
    public static class ViewHolder {
        public ImageView image;
        public View maskView;
        public View downloadIcon;
        public View loadingView;
        /**
         * The bitmap loaded for the current binding. The holder owns it, and it is recycled when
         * the cell is rebound or disposed.
         */
        Bitmap icon;
    }

    public final Context context;
    private final BMWBRes[] items;
    /**
     * The item views by position, for updating one item from outside the list.
     */
    public final SparseArray<View> itemViews = new SparseArray<>();
    private int itemHeight;
    private int itemWidth;
    private int imageSize;
    private int selectPosition = -1;
    private int selectBorderColor = Color.RED;
    private float selectBorderWidth = 2f;
    private boolean roundCorner;
    private int cornerRadius;
    private boolean insidePadding;
    private float padding;

    public ImageBgAdapter(Context context, BMWBRes[] items) {
        this.context = context;
        this.items = items;
        // The default is a 70 dp cell with a 70 dp image.
        setItemSize(70, 70, 70);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. For example, 70 dp at density 2.75 is 192.5, plus 0.5 gives
        // 193 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Item height, width and image side in dp.
     */
    public void setItemSize(int heightDp, int widthDp, int imageDp) {
        itemHeight = dp(heightDp);
        itemWidth = dp(widthDp);
        imageSize = dp(imageDp);
    }

    public void setSelectBorderColor(int color) {
        selectBorderColor = color;
    }

    public void setSelectBorderWidth(float widthPx) {
        selectBorderWidth = widthPx;
    }

    public void setRoundCorner(boolean round, int radiusPx) {
        roundCorner = round;
        cornerRadius = radiusPx;
    }

    /**
     * inside true pads the image within its frame, false pads around the frame.
     */
    public void setItemPadding(boolean inside, float paddingPx) {
        insidePadding = inside;
        padding = paddingPx;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array shows an empty list.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FrameLayout item;
        if (convertView == null) {
            item = new FrameLayout(context);
            // The cell size is fixed when the view is first made; a reused view keeps the size it
            // was built with.
            item.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder = new ViewHolder();
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(holder.image, new FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER));
            holder.maskView = new View(context);
            // Alpha 110 of 255, about 43% black, dims a background that is not yet downloaded.
            holder.maskView.setBackgroundColor(Color.argb(110, 0, 0, 0));
            item.addView(holder.maskView, new FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER));
            TextView download = new TextView(context);
            download.setText("\u2193");
            download.setTextColor(Color.WHITE);
            holder.downloadIcon = download;
            item.addView(download, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            holder.loadingView = new ProgressBar(context);
            item.addView(holder.loadingView, new FrameLayout.LayoutParams(imageSize / 2, imageSize / 2, Gravity.CENTER));
            item.setTag(holder);
        } else {
            item = (FrameLayout) convertView;
            holder = (ViewHolder) item.getTag();
        }
        // A reused cell may still be mapped to its old position, so that entry is removed first
        // and each cell appears only once in itemViews.
        for (int i = itemViews.size() - 1; i >= 0; i--) {
            if (itemViews.valueAt(i) == item) {
                itemViews.removeAt(i);
            }
        }
        itemViews.put(position, item);
        // Fractional padding is truncated, so 7.8 px becomes 7.
        int pad = (int) padding;
        if (insidePadding) {
            holder.image.setPadding(pad, pad, pad, pad);
        } else {
            item.setPadding(pad, pad, pad, pad);
        }
        BMWBRes res = items[position];
        // The old icon is detached from the ImageView before it is recycled, so the view is never
        // left holding a recycled bitmap.
        if (holder.icon != null && !holder.icon.isRecycled()) {
            holder.image.setImageBitmap(null);
            holder.icon.recycle();
        }
        holder.icon = res.getIconBitmap();
        holder.image.setImageBitmap(holder.icon);
        GradientDrawable frame = new GradientDrawable();
        // A new drawable is made for each bind. The outline appears only at selectPosition, with
        // its stroke width truncated to whole pixels.
        frame.setCornerRadius(roundCorner ? cornerRadius : 0);
        frame.setColor(Color.TRANSPARENT);
        if (position == selectPosition) {
            frame.setStroke((int) selectBorderWidth, selectBorderColor);
        }
        holder.image.setBackground(frame);
        // Only image resources can be missing; any other kind of resource is treated as present.
        boolean missing = res instanceof BMWBImageRes && !((BMWBImageRes) res).isDownloaded(context);
        holder.maskView.setVisibility(missing ? View.VISIBLE : View.INVISIBLE);
        holder.downloadIcon.setVisibility(missing ? View.VISIBLE : View.INVISIBLE);
        // The spinner is hidden again on every bind.
        holder.loadingView.setVisibility(View.INVISIBLE);
        return item;
    }

    /**
     * Frees the icons shown.
     */
    public void dispose() {
        for (int i = 0; i < itemViews.size(); i++) {
            // Detaches each icon before recycling it, as getView does. Afterwards the map is
            // emptied.
            ViewHolder holder = (ViewHolder) itemViews.valueAt(i).getTag();
            holder.image.setImageBitmap(null);
            if (holder.icon != null && !holder.icon.isRecycled()) {
                holder.icon.recycle();
            }
            holder.icon = null;
        }
        itemViews.clear();
    }
}

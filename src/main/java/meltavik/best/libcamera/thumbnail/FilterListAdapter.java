/*
 * Supplies filter preview rows: each row renders its item's source bitmap through a GPU filter
 * chosen by the item, marks liked items with an icon and draws a divider after one chosen row.
 * getView builds or reuses a view, stores its holder in holders and files the view under its
 * position in viewCache. setSelectedPosition and toggleLikeIcon then change those cached views in
 * place, and getView reapplies the border whenever the selected row is rendered. recycle() frees
 * holder bitmaps once the list is done.
 */
package meltavik.best.libcamera.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import meltavik.best.libcamera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.galmerix.instafilter.GpuFilterHelper;
import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.view.image.BMBorderImageView;

public class FilterListAdapter extends BaseAdapter {

    private InstaFilterItem[] filters;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One holder per inflated view, added only when a view is created; recycle() walks and then
     * empties this list.
     */
    private List<FilterViewHolder> holders;
    private int itemWidth;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition;
    /**
     * Maps a position to the last view returned for it; a reused view can still sit under older
     * positions, which is why setSelectedPosition checks the view's tag.
     */
    HashMap<Integer, View> viewCache;
    /**
     * Null when no key or an empty key was given; otherwise matched by substring against each
     * item's show text.
     */
    private String showTextKey;
    private int itemCount;
    /**
     * Starts as a fixed translucent color, but getView replaces it with the resource color on
     * every call.
     */
    private int borderColor;
    BMBorderImageView selectedBorderView;
    FilterViewHolder selectedHolder;
    private boolean unusedFlag;

    public FilterListAdapter(Context context, InstaFilterItem[] filters, int itemWidth, String showTextKey,
                             int itemCount) {
        holders = new ArrayList<FilterViewHolder>();
        selectedPosition = -1;
        viewCache = new HashMap<Integer, View>();
        this.showTextKey = null;
        borderColor = Color.argb(185, 87, 215, 194);
        unusedFlag = false;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemCount = itemCount;
        if (showTextKey != null && showTextKey.length() > 0) {
            this.showTextKey = showTextKey;
        }
        this.filters = filters;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Recycles the filtered and like-icon bitmaps of every holder created so far, then forgets
     * them, so a second call reaches only holders built after the first.
     */
    public void recycle() {
        for (int i = 0; i < holders.size(); ++i) {
            holders.get(i).recycle();
        }
        holders.clear();
    }

    /**
     * Flips the like icon only on a view still cached for the position; with no cached view
     * nothing happens, and the next getView resets the icon from showTextKey anyway.
     */
    public void toggleLikeIcon(int position) {
        if (viewCache != null && viewCache.containsKey(position)) {
            View v = viewCache.get(position);
            FilterViewHolder holder = (FilterViewHolder)v.getTag();
            if (holder.likeIcon.getVisibility() == View.VISIBLE) {
                holder.likeIcon.setVisibility(View.INVISIBLE);
            }
            else {
                holder.likeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getCount() {
        return filters != null ? filters.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return filters != null ? filters[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder = null;

        borderColor = context.getResources().getColor(R.color.camera_filter_color);

        BMWBRes item = this.filters[position];
        item.setContext(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.camera_adapter_filter_item, parent, false);

            View v = convertView.findViewById(R.id.ly_item);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // Sizes come from itemWidth: for 100 px, the item box is 80 wide, the image 60 by 60
            // and the divider 60 high.
            lp.width = (int) (itemWidth * 0.8f);
            v.setLayoutParams(lp);

            BMBorderImageView imageView = (BMBorderImageView) convertView.findViewById(R.id.img_main);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)imageView.getLayoutParams();
            params.height = (int) (itemWidth * 0.6f);
            params.width = (int) (itemWidth * 0.6f);
            imageView.setLayoutParams(params);

            ImageView likeIcon = (ImageView) convertView.findViewById(R.id.img_like);
            params = (FrameLayout.LayoutParams)likeIcon.getLayoutParams();
            likeIcon.setLayoutParams(params);
            View divideLine = convertView.findViewById(R.id.filter_like_divide_line);
            params = (FrameLayout.LayoutParams)divideLine.getLayoutParams();
            params.height = (int) (itemWidth * 0.6f);
            divideLine.setLayoutParams(params);

            holder = new FilterViewHolder();
            // image and borderImage are the same view, so the filtered bitmap and the selection
            // border share one widget.
            holder.image = imageView;
            holder.likeIcon = likeIcon;
            holder.dividerLine = divideLine;
            holder.borderImage = imageView;
            // Tagging the view with its item lets setSelectedPosition tell whether a cached view
            // still shows that item.
            holder.borderImage.setTag(item);

            // A fresh view for the selected row becomes the bordered view here, so a later
            // setSelectedPosition can remove the border from it.
            if (selectedPosition == position) {
                selectedBorderView = holder.borderImage;
                selectedHolder = holder;
                holder.borderImage.setBorderColor(borderColor);
                holder.borderImage.setShowBorder(true);
                holder.borderImage.invalidate();
            }

            convertView.setTag(holder);
            holders.add(holder);
        }
        else {
            holder = (FilterViewHolder)convertView.getTag();
            holder.borderImage.setTag(item);

            // A reused view may carry the border from an earlier row, so the border is hidden
            // unless this row is the selected one.
            if (selectedPosition != position) {
                holder.borderImage.setShowBorder(false);
            }
            else {
                selectedBorderView = holder.borderImage;
                selectedBorderView.setBorderColor(borderColor);
                holder.borderImage.setShowBorder(true);
            }
            holder.borderImage.setImageBitmap(null);
        }

        if (holder != null) {


            if (filters != null) {
                // Recycles the filtered bitmap this row showed before, before a new filtered bitmap
                // is assigned. The like icon's bitmap is left alone.
                holder.recycleImage(holder.image);
                InstaFilterItem item1 = filters[position];
                item1.setContext(context);

                GPUImageFilter filter = null;
                // The item named Original gets the plain base filter; every other item goes to the
                // factory by its manager name.
                if ("Original".equals(item1.getName())) {
                    filter = new GPUImageFilter();
                }
                else {
                    filter = GPUFilterFactory.createFilter(context, item1.getManagerName());
                }

                // If applyFilter returns null, the row stays empty because holder.recycleImage()
                // already cleared it.
                Bitmap bitmap = GpuFilterHelper.applyFilter(item1.getSourceBitmap(), filter);
                if (bitmap != null) {
                    holder.image.setImageBitmap(bitmap);
                }

                // Substring match: with key "A,B", an item whose show text is "A" gets a visible
                // like icon.
                if (showTextKey != null && showTextKey.contains(item1.getShowText())) {
                    holder.likeIcon.setVisibility(View.VISIBLE);
                }
                else {
                    holder.likeIcon.setVisibility(View.INVISIBLE);
                }

                // With itemCount 5 only row 4 shows the divider; with itemCount 0 or less no row
                // does.
                if (itemCount > 0) {
                    if (position == (itemCount - 1)) {
                        holder.dividerLine.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.dividerLine.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    holder.dividerLine.setVisibility(View.INVISIBLE);
                }
            }

            // The latest view for each position replaces the previous entry, giving
            // setSelectedPosition and toggleLikeIcon a view to change in place.
            viewCache.put(position, convertView);

            return convertView;
        }
        else {
            return null;
        }
    }

    /**
     * Moves the border from the previous selection to the view cached for this position. If no
     * cached view still shows this position, only the position is stored, and getView draws the
     * border when that row is rendered.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        View view = viewCache.get(position);
        // The tag must still be this very item object; a view reused for another row is left
        // alone, and only the stored position counts.
        if (view != null && ((FilterViewHolder)view.getTag()).borderImage.getTag() == filters[position]) {
            FilterViewHolder holder = (FilterViewHolder)view.getTag();
            if (holder.borderImage != selectedBorderView) {
                if (selectedBorderView != null) {
                    selectedBorderView.setShowBorder(false);
                    selectedBorderView.invalidate();
                }

                selectedBorderView = holder.borderImage;
                selectedHolder = holder;
            }

            if (selectedBorderView != null) {
                selectedBorderView.setBorderColor(borderColor);
                selectedBorderView.setShowBorder(true);
                selectedBorderView.invalidate();
            }
        }
    }

    private static class FilterViewHolder {
        public ImageView image;
        public ImageView likeIcon;
        public View dividerLine;
        public BMBorderImageView borderImage;

        /**
         * Detaches the drawable from the view before recycling its bitmap, so the view never draws
         * a recycled bitmap; any drawable other than a BitmapDrawable makes the cast throw.
         */
        private void recycleImage(ImageView image) {
            if (image == null) {
                return;
            }
            Drawable drawable = image.getDrawable();
            image.setImageBitmap(null);
            if (drawable != null) {
                BitmapDrawable drawable2 = (BitmapDrawable) drawable;
                if (drawable2 != null) {
                    drawable2.setCallback(null);
                    Bitmap bitmap = drawable2.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                }
            }
        }

        public void recycle() {
            recycleImage(image);
            recycleImage(likeIcon);
        }
    }
}

/*
 * Supplies background swatches to a grid. loadPage fills items with up to twelve resources from a
 * provider query, and getView draws each one as a decoded icon bitmap, a solid color square or a
 * gradient square. Each ViewHolder the adapter creates is remembered in holders, so clear can
 * recycle every bitmap the adapter decoded, including those of rows now off screen. After clear,
 * items is null and getCount reports zero. setContext must run before loadPage or getView, since
 * both inflate or measure with that context.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.base.BgSelectionHandler;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.ColorBgRes;
import org.galmerix.lib.view.image.BMBorderImageView;

public class BackgroundAdapter extends BaseAdapter implements BgSelectionHandler {

    /**
     * Row height in pixels, set in setContext from 60 dp; it also caps the size of the color and
     * gradient squares.
     */
    int thumbSize;
    private Context context;
    private List<BMWBRes> items = new ArrayList<BMWBRes>();
    /**
     * Items per page; loadPage sets it back to 12 on every call.
     */
    private int pageSize = 12;

    /**
     * Every holder ever inflated, kept so clear can reach bitmaps of rows the grid no longer
     * shows.
     */
    private List<ViewHolder> holders = new ArrayList<BackgroundAdapter.ViewHolder>();

    /**
     * Built lazily on the first loadPage with the context set at that time.
     */
    BackgroundProvider provider;

    public void clear() {
        if (items != null) {
            items.clear();
            items = null;
        }
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            holder.image.setImageBitmap(null);
            // The image is detached before recycling, so the view never tries to draw a recycled
            // bitmap.
            if (null != holder.bitmap && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
        this.holders.clear();
    }

    /**
     * Appends the items from index page*12 up to, but not including, (page+1)*12, stopping at the
     * resource count. For example, page 1 with 15 resources adds indexes 12 to 14, and a page past
     * the end adds nothing.
     */
    public void loadPage(int page, int groupId) {

        if (this.provider == null) {
            provider = new BackgroundProvider(context);
        }

        BgPresetResources res = provider.query(-1, groupId);
        if (res == null)
            return;

        this.pageSize = 12;

        for (int i = page * pageSize; i < pageSize + page * pageSize && i < res.getCount(); i++) {

            BMWBRes b = res.getRes(i);
            items.add(b);
        }
    }

    public void setContext(Context context) {
        this.context = context;
        // Converts 60 dp to pixels for this context's display density.
        thumbSize = DisplayUtil.dip2px(context, 60f);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated, tagged with its holder and tracked for clear; a reused row
        // instead gives up its previous bitmap before being bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_template_icon_item, parent, false);
            holder = new ViewHolder();
            holder.image = (BMBorderImageView) convertView.findViewById(R.id.img_icon);
            holder.frame = convertView.findViewById(R.id.FrameLayout1);

            convertView.setTag(holder);

            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.image.setImageBitmap(null);
            if (null != holder.bitmap && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }

        BMWBRes res = items.get(position);

        // Decodes a fresh icon bitmap that the holder owns until the row is reused or clear runs;
        // a null icon name leaves the image empty.
        if (res instanceof CacheImageRes) {
            holder.frame.getLayoutParams().height = thumbSize;

            CacheImageRes imageRes = (CacheImageRes) res;

            if (null != holder.bitmap && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;

            holder.bitmap = imageRes.getIconBitmap();

            holder.image.setImageBitmap(holder.bitmap);
        } else if (res instanceof ColorBgRes) {

            holder.frame.getLayoutParams().height = thumbSize;
            ColorBgRes bgRes = (ColorBgRes) res;
            holder.image.setImageBitmap(null);
            holder.image.setBackgroundColor(bgRes.getColor());

            // The square is a sixth of the screen width less 30 dp, capped at thumbSize less 8 dp.
            // If the 330 dp converts to 660 px, thumbSize is 120 px and 8 dp is 16 px, then
            // 660/6=110 exceeds 104, so 104 is used.
            int dimension = DisplayUtil.dip2px(context, DisplayUtil.getScreenWidthDp(context) - 30) / 6;
            if (dimension > thumbSize - DisplayUtil.dip2px(context, 8f)) {
                dimension = thumbSize - DisplayUtil.dip2px(context, 8f);
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(dimension, dimension);
            } else {
                params.width = dimension;
                params.height = dimension;
            }
            holder.image.setLayoutParams(params);
            holder.image.invalidate();
            if (null != holder.bitmap && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }else if(res instanceof GradientImageRes){
            holder.frame.getLayoutParams().height = thumbSize;
            GradientImageRes imageRes = (GradientImageRes) res;
            if (null != holder.bitmap && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            int dimension = DisplayUtil.dip2px(context, DisplayUtil.getScreenWidthDp(context) - 30) / 6;
            if (dimension > thumbSize - DisplayUtil.dip2px(context, 8f)) {
                dimension = thumbSize - DisplayUtil.dip2px(context, 8f);
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(dimension, dimension);
            } else {
                params.width = dimension;
                params.height = dimension;
            }
            holder.image.setLayoutParams(params);

            holder.image.setImageBitmap(null);
            Drawable drawable = imageRes.buildDrawable();
            drawable.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());

            // setBackground only exists from API 16; this check sends API 16 and older to the
            // older setBackgroundDrawable.
            if(Build.VERSION.SDK_INT > 16)
                holder.image.setBackground(drawable);
            else
                holder.image.setBackgroundDrawable(drawable);

        }

        holder.image.invalidate();

        return convertView;
    }

    /**
     * Row state stored as the view tag; bitmap is non-null only for cached-image items, and this
     * adapter recycles it.
     */
    public final class ViewHolder {
        public BMBorderImageView image;
        public Bitmap bitmap;
        public View frame;
    }

}

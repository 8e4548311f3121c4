/*
 * Adapter for the horizontal group strip. Each cell shows a group's icon and name, a new badge, a
 * lock badge, and a highlight when it is the selected group, all read from the StickerDataManager
 * list. Every holder it creates or reuses is tracked so that recycleViews can release their icon
 * bitmaps together. setSelected recycles before redrawing, and getView recycles a reused cell's
 * old icon before loading the new one. The page-to-group helpers delegate to the data manager.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.libsticker.config.StickerPreferenceKeys;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.stickervertical.StickerItem;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

public class StickerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Strip index drawn with the selected background; 0 until setSelected changes it.
     */
    private int selectedPosition = 0;
    MupStickerView stickerView;
    /**
     * Holders handed out so far, with no duplicates, kept so their icons can be recycled in one
     * pass.
     */
    private List<StickerViewHolder> items;
    private StickerDataManager dataManager;

    private static class StickerViewHolder {
        public View selectedBackground;
        public TextView nameView;
        public ImageView iconView;
        public ImageView newTag;
        public ImageView lockTag;//上锁的图标，如果sticker没有解锁，因此显示这个图标

        /**
         * Clears the view before recycling its old bitmap, and skips bitmaps already recycled.
         * getView only sets icons through setImageBitmap, which wraps them in a BitmapDrawable, so
         * the cast matches.
         */
        private void recycleImage(ImageView imageView) {
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                imageView.setImageBitmap((Bitmap) null);
                if (drawable != null) {
                    BitmapDrawable bDrawable = (BitmapDrawable) drawable;
                    bDrawable.setCallback((Drawable.Callback) null);
                    Bitmap bitmap = bDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }

        /**
         * Only the icon image is recycled; the badge images are left untouched.
         */
        public void recycle() {
            recycleImage(this.iconView);
        }
    }

    public StickerListAdapter(Context context2, MupStickerView stickerView2, StickerDataManager dataManager2) {
        this.dataManager = dataManager2;
        this.items = new ArrayList();
        this.context = context2;
        this.stickerView = stickerView2;
    }

    /**
     * Maps a pager page to the strip index of the group that owns it.
     */
    public int getGroupIndex(int position) {
        return dataManager.findGroupIndex(position);
    }

    /**
     * Null or empty names return -1 before reaching indexOfName, which requires a non-null name.
     */
    public int indexOfSticker(String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        return dataManager.indexOfName(name);
    }

    /**
     * Index of the first sticker shown on a pager page within its group, at 2 × 4 = 8 stickers per
     * page, the same eight as createItem. For example, start page 3 and position 5 give (5 - 3) ×
     * 8 = 16.
     */
    public int getItemOffset(StickerItem item, int position) {
        return ((position - item.getStartPage()) * 2) * 4;
    }

    public void recycleViews() {
        for (StickerViewHolder holder : this.items) {
            holder.recycle();
        }
        this.items.clear();
    }

    /**
     * Recycling before notifyDataSetChanged makes every visible cell reload its icon on redraw.
     */
    public void setSelected(int position) {
        this.selectedPosition = position;
        recycleViews();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.dataManager != null) {
            return this.dataManager.getCount();
        }
        return 0;
    }

    @Override
    public StickerItem getItem(int position) {
        if (this.dataManager != null) {
            return this.dataManager.getRes(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Reuses the cell's holder when possible, then sets the highlight, icon, name and badges from
     * the group at position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_sticker_item, parent, false);
            viewHolder = new StickerViewHolder();
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.sticker_item_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.sticker_item_name);
            viewHolder.newTag = (ImageView) convertView.findViewById(R.id.sticker_item_new_tag);
            viewHolder.lockTag = (ImageView) convertView.findViewById(R.id.sticker_item_lock_tag);
            viewHolder.selectedBackground = convertView.findViewById(R.id.sticker_item_layout);
            convertView.setTag(viewHolder);
            this.items.add(viewHolder);
        } else {
            viewHolder = (StickerViewHolder) convertView.getTag();
            // The reused cell's previous icon bitmap is released before the new one is set.
            viewHolder.recycle();
            // recycleViews clears the list while reused cells keep their holders, so a holder may
            // need to be added back, and only once.
            if (!this.items.contains(viewHolder)) {
                this.items.add(viewHolder);
            }
        }
        if (selectedPosition == position) {
            viewHolder.selectedBackground.setBackgroundColor(-921103);
        } else {
            viewHolder.selectedBackground.setBackgroundColor(context.getResources().getColor(R.color.style_sticker_item_bg_normal));
        }
        if (dataManager != null) {
            // loadIcon receives both the icon view and the new-badge view; the bitmap it returns
            // becomes the icon.
            viewHolder.iconView.setImageBitmap(this.dataManager.getRes(position).loadIcon(viewHolder.iconView, viewHolder.newTag));
            viewHolder.nameView.setText(dataManager.getRes(position).getName());
        }
        if (dataManager.getRes(position).isNew()) {
            viewHolder.newTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newTag.setVisibility(View.GONE);
        }
        // The lock badge shows only for locked groups that have no value stored for their name
        // under UNLOCK_PREFS_KEY.
        if (dataManager.getRes(position).isLocked() && PrefsHelper.getValue(context, StickerPreferenceKeys.UNLOCK_PREFS_KEY, dataManager.getRes(position).getName()) == null) {
            viewHolder.lockTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockTag.setVisibility(View.GONE);
        }

        return convertView;
    }
}

/*
 * Adapter for the sticker group strip: one cell per group in the shared StickerDataManager,
 * showing the group's icon bitmap, with a pressed background on the selected index. It tracks
 * every ViewHolder it has bound so that a change of selection can recycle all their bitmaps before
 * the strip redraws.
 */
package photogrid.photoeditor.libsticker.sticker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.syneno.libsticker.R;

public class StickerGroupAdapter extends BaseAdapter {
    private StickerDataManager stickerManager;
    private int selectedIndex = 0;
    /**
     * Holders whose icon bitmaps may need releasing; releaseHolders empties it and getView refills
     * it as cells are bound.
     */
    private List<ViewHolder> holders;
    private Context context;
    public StickerGroupAdapter(Context c) {
        this.stickerManager = StickerDataManager.getInstance(c);
        holders = new ArrayList<>();
        context = c;
    }

    public void releaseHolders(){
        for(ViewHolder holder : holders){
            holder.recycle();
        }
        holders.clear();
    }

    /**
     * Recycles every bound icon before notifyDataSetChanged, so each visible cell binds again and
     * asks its sticker for the icon once more.
     */
    public void setSelectedPosition(int position) {
        selectedIndex = position;
        releaseHolders();
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.stickerManager != null) {
            return this.stickerManager.getCount();
        } else {
            return 0;
        }
    }

    public Object getItem(int i) {
        if (this.stickerManager != null) {
            return this.stickerManager.getSticker(i);
        } else {
            return null;
        }
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.st_view_sticker_group_item, viewGroup, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.sticker_item_image);
            holder.layoutView = view.findViewById(R.id.sticker_item_layout);
            view.setTag(holder);
            holders.add(holder);
        } else {
            // A reused cell has its old bitmap recycled before the new one is set. The contains
            // check keeps each holder in the list once, and adds it back after releaseHolders
            // cleared it.
            holder = (ViewHolder) view.getTag();
            holder.recycle();
            if (!holders.contains(holder)) {
                holders.add(holder);
            }
        }

        if (this.stickerManager != null) {
            holder.iconView.setImageBitmap(this.stickerManager.getSticker(i).getIconBitmap());
        }
        // Only the selected index gets the pressed shape; every other cell gets a transparent
        // background, which clears the highlight from a reused cell.
        if (i == selectedIndex) {
            holder.layoutView.setBackgroundResource(R.drawable.sticker_group_icon_shape_press);
        } else {
            holder.layoutView.setBackgroundColor(0);
        }

        return view;
    }

    private static class ViewHolder {
        public ImageView iconView;
        public View layoutView;

        public void recycle() {
            recycleImage(iconView);
        }


        private void recycleImage(ImageView imageView) {
            if (imageView != null) {
                // The cast requires the icon drawable to be a BitmapDrawable. The image is cleared
                // from the view before its bitmap is recycled, so the view never draws a recycled
                // bitmap.
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (drawable != null) {
                    drawable.setCallback(null);
                    Bitmap bmp = drawable.getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }
    }
}

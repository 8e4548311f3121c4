/*
 * A group adapter whose cells also show the group's name, a new badge and a lock badge. Binding
 * works the same way as in the plain group adapter: holders are tracked so that
 * setSelectedPosition can recycle every icon bitmap before the strip redraws. The lock badge hides
 * once the group's name is stored in the sticker preferences, the same record that decides whether
 * the data manager starts a download.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.util.PreferencesUtil;
import org.syneno.libsticker.R;

import photogrid.photoeditor.libsticker.config.StickerPreferenceKeys;

public class StickerGroupNewAdapter extends BaseAdapter {
    private StickerDataManager stickerManager;
    private int selectedIndex = 0;
    /**
     * Holders whose icon bitmaps may need releasing; releaseHolders empties it and getView refills
     * it.
     */
    private List<ViewHolder> holders;
    private Context context;
    public StickerGroupNewAdapter(Context c) {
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
     * Recycles all tracked icons, then asks the strip to rebind every visible cell.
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
            view = LayoutInflater.from(context).inflate(R.layout.st_view_sticker_group_item_new, viewGroup, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.sticker_item_image);
            holder.textView = (TextView) view.findViewById(R.id.sticker_item_text);
            holder.newTagView = (ImageView) view.findViewById(R.id.img_sticker_new);
            holder.lockView = (ImageView) view.findViewById(R.id.img_sticker_lock);
            holder.layoutView = view.findViewById(R.id.sticker_item_layout);
            view.setTag(holder);
            holders.add(holder);
        } else {
            // A reused cell has its old icon recycled before rebinding; the contains check adds
            // each holder back only once after a release.
            holder = (ViewHolder) view.getTag();
            holder.recycle();
            if (!holders.contains(holder)) {
                holders.add(holder);
            }
        }

        if (this.stickerManager != null) {
            // loadIconBitmap is given the icon view and the new-tag view, and its return value
            // becomes the cell's icon.
            holder.iconView.setImageBitmap(this.stickerManager.getSticker(i).loadIconBitmap(holder.iconView, holder.newTagView));
            holder.textView.setText(this.stickerManager.getSticker(i).getName());
        }
        // Visibility is set in both branches, so a reused cell never keeps the badge of the group
        // it showed before.
        if(this.stickerManager.getSticker(i).isNew()){
            holder.newTagView.setVisibility(View.VISIBLE);
        }
        else {
            holder.newTagView.setVisibility(View.GONE);
        }
        // The lock badge shows only when the group is locked and its name has no entry under the
        // sticker preference name. For example, a locked group shows as unlocked once that entry
        // has been saved.
        if(this.stickerManager.getSticker(i).isLock() && PreferencesUtil.get(context, StickerPreferenceKeys.PREF_NAME, this.stickerManager.getSticker(i).getName()) == null){
            holder.lockView.setVisibility(View.VISIBLE);
        }
        else {
            holder.lockView.setVisibility(View.GONE);
        }
        return view;
    }

    private static class ViewHolder {
        public ImageView iconView;
        public TextView textView;
        public View layoutView;
        public ImageView newTagView;
        public ImageView lockView;

        public void recycle() {
            recycleImage(iconView);
        }


        private void recycleImage(ImageView imageView) {
            if (imageView != null) {
                // The cast requires a BitmapDrawable. The view is cleared first, so it never draws
                // the bitmap after it is recycled.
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

/*
 * Feeds PIPStickerInfo entries into a list of pip template icons and marks one position as
 * selected. Views are recycled through a ViewHolder tag. Online and cached icons load by path
 * through the online image view, and all others are decoded from assets on every bind.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.onlineImage.BMImageViewOnline;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.R;

public class PipAdapter extends BaseAdapter {

    private Context context;
    private int selectedIndex = 0;
    private List<PIPStickerInfo> items = new ArrayList<>();

    public PipAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * An index outside the list leaves every mark hidden; the list is redrawn at once.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, then redraws.
     */
    public void addItems(List<PIPStickerInfo> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder as a tag; a new view is inflated and tagged
        // once.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.pip_bar_item, null);
            holder = new ViewHolder();
            holder.image = (BMImageViewOnline) convertView.findViewById(R.id.pip_bar_item_image);
            holder.selectedMark = convertView.findViewById(R.id.selected_mark_pip_item);
            convertView.setTag(holder);
        }

        PIPStickerInfo pip = (PIPStickerInfo) getItem(position);
        if (pip.getIconType() == BMWBRes.LocationType.ONLINE || pip.getIconType() == BMWBRes.LocationType.CACHE) {
            holder.image.setImageBitmapFromUrl(pip.getIconPath());
        } else {
            holder.image.setImageBitmap(BitmapUtil.loadFromAssets(context.getResources(), pip.getIconPath()));
        }

        // A recycled view keeps the mark from its last position, so the mark is hidden first and
        // shown again only for selectedIndex.
        if (holder.selectedMark.getVisibility() == View.VISIBLE) {
            holder.selectedMark.setVisibility(View.INVISIBLE);
        }
        if (position == selectedIndex) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        BMImageViewOnline image;
        View selectedMark;
    }
}

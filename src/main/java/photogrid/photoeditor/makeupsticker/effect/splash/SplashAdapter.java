/*
 * List adapter for splash choices. Items are only appended, through addItems, and one position can
 * be marked selected; both changes call notifyDataSetChanged to redraw. Each row shows the item's
 * image, replaced by its icon when selected. The image comes from a URL or from assets, depending
 * on the icon type.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.asset.AssetBitmapLoader;
import org.galmerix.lib.onlineImage.BMImageViewOnline;
import org.galmerix.lib.resource.BMWBRes;
import photogrid.photoeditor.makeupsticker.R;

public class SplashAdapter extends BaseAdapter {

    private Context context;
    private List<SplashEntity> items = new ArrayList<>();
    /**
     * The value -1 means no row is selected, since no position equals it.
     */
    private int selectedPosition = -1;

    public SplashAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();

    }

    public void addItems(List<SplashEntity> itemsList) {
        this.items.addAll(itemsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing, but a negative position
        // still reaches List.get.
        return position >= getCount() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row reuses the ViewHolder kept in its tag, which skips inflation and the view
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.splash_item_layout, null);
            holder = new ViewHolder();
            holder.image = (BMImageViewOnline) convertView
                    .findViewById(R.id.item_splash_icon);
            holder.highlight = convertView.findViewById(R.id.item_splash_highlight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SplashEntity item = items.get(position);

        if (item.getIconType() == BMWBRes.LocationType.ONLINE) {
            holder.image.setImageBitmapFromUrl(item.getImage());
            // The image is set first and then replaced by the icon for the selected row, so that
            // row loads twice.
            if (selectedPosition == position) {
                holder.image.setImageBitmapFromUrl(item.getIcon());
            }

        } else if (item.getIconType() == BMWBRes.LocationType.ASSERT) {

            holder.image.setImageBitmap(AssetBitmapLoader
                    .load(context.getResources(), item.getImage()));
            if (selectedPosition == position) {
                holder.image.setImageBitmap(AssetBitmapLoader
                        .load(context.getResources(), item.getIcon()));
            }
        }

        // Rows are recycled, so a highlight left visible from an earlier position is hidden first
        // and shown again only on the selected row.
        if (holder.highlight.getVisibility() == View.VISIBLE) {
            holder.highlight.setVisibility(View.INVISIBLE);
        }
        if (position == selectedPosition) {
            holder.highlight.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        BMImageViewOnline image;
        View highlight;

    }

}

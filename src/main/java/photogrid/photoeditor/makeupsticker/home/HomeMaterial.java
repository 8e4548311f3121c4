/*
 * Shows one home group as a header and a grid: the title, the icon, a "more" view, and a
 * two-column grid of that group's materials that does not scroll vertically. setDataSourceGroup
 * fills the header, asks HomeGroupManager for the group's items and hands them to MaterialAdapter.
 * setListener wires the item taps and the "more" tap. The adapter binds each item's icon, name and
 * download badge. ItemClickListener turns a tap into the item at the holder's current position.
 * Item layout params from setItemLayoutParams reach only holders built after the call.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeMaterialItem;
import photogrid.photoeditor.makeupsticker.material.b.home.HomeGroupManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;
import photogrid.photoeditor.makeupsticker.activity.ScreenUtils;

public class HomeMaterial extends RelativeLayout {
    private TextView titleView;
    private ImageView iconView;
    private View moreView;
    private RecyclerView recyclerView;
    private MaterialAdapter adapter;
    private Context context;

    public HomeMaterial(Context context) {
        this(context, null);
    }

    public HomeMaterial(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMaterial(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating attaches the layout to this view, so it must come before initViews, whose
        // findViewById calls look inside it.
        View.inflate(getContext(), R.layout.view_home_material, this);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.home_group_title);
        iconView = findViewById(R.id.home_group_icon);
        moreView = findViewById(R.id.more_view);
        recyclerView = findViewById(R.id.material_list);
        // Two spans give two items per row, and the manager refuses vertical scrolling.
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MaterialAdapter(context);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The group is dereferenced immediately, so it must be non-null. The item list comes from the
     * manager, not from the group object itself.
     */
    public void setDataSourceGroup(HomeGroup group) {
        titleView.setText(group.getTitle_en());
        Glide.with(getContext()).load(group.getIcon()).into(iconView);
        List<HomeMaterialItem> data = HomeGroupManager.getInstance().getMaterials(group);
        adapter.setData(data);
    }

    /**
     * Holders copy these params in their constructor, so already created holders keep their old
     * size. Every holder created afterwards shares this one params instance.
     */
    public void setItemLayoutParams(ViewGroup.LayoutParams layoutParams) {
        adapter.setItemLayoutParams(layoutParams);
    }

    public void setListener(MaterialAdapter.OnItemClickListener listener, OnClickListener clickListener){
        adapter.setItemClickListener(listener);
        moreView.setOnClickListener(clickListener);
    }

    public static class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.ItemViewHolder> {
        List<HomeMaterialItem> items;
        private Context context;
        private ViewGroup.LayoutParams itemLayoutParams;

        public MaterialAdapter(Context context) {
            this.context = context;
        }

        public void setItemLayoutParams(ViewGroup.LayoutParams layoutParams) {
           this.itemLayoutParams = layoutParams;
        }

        /**
         * The list reference is kept as is and the whole list is redrawn. A null list is shown as
         * empty, because getItemCount returns 0.
         */
        public void setData(List<HomeMaterialItem> data) {
            this.items = data;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The guard also covers a null list, since getItemCount is then 0.
            if (position < 0 || position >= getItemCount()) return;
            HomeMaterialItem item = items.get(position);
            if (item == null) return;
            Glide.with(context).load(item.getIconUrl()).centerCrop().placeholder(R.drawable.ic_default_round_small).into(holder.imageView);
            holder.titleView.setText(item.getName());

            // The badge is red when the group id is unknown or the group is not downloaded. It is
            // green only for a found, downloaded group. A new StickerManager is built on every
            // bind.
            StickerGroup group = StickerDataManager.getInstance().findGroupById(item.getGroupId());
            if(group != null && new StickerManager(context).isGroupDownloaded(group)){
                holder.badgeView.setBackgroundResource(R.drawable.ic_item_green);
            }else {
                holder.badgeView.setBackgroundResource(R.drawable.ic_item_red);
            }
        }

        /**
         * ItemClickListener reads this field on each tap, so replacing it also affects holders
         * that already exist.
         */
        OnItemClickListener itemClickListener;
        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent the item root gets no layout params from the layout file, so the
            // holder constructor always assigns them.
            View view = View.inflate(parent.getContext(), R.layout.view_home_material_item, null);
            return new ItemViewHolder(view);
        }

        public interface OnItemClickListener{
            void onItemClick(int position,HomeMaterialItem item);
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView titleView;
            private TextView badgeView;

            public ItemViewHolder(View itemView) {
                super(itemView);

                // Without caller params, each item is a square of half the screen width minus
                // 10dp, for example 1080 / 2 − 30 = 510px if 10dp is 30px, with a half-padding
                // margin on every side.
                if(itemLayoutParams != null){
                    itemView.setLayoutParams(itemLayoutParams);
                }else {
                    // two square items per row
                    int width = ScreenUtils.getScreenWidth(context) / 2 - ScreenUtils.dip2px(context, 10);
                    int margin = (int) itemView.getResources().getDimension(R.dimen.general_padding_half);
                    MarginLayoutParams layoutParams = new MarginLayoutParams(width, width);
                    layoutParams.setMargins(margin, margin, margin, margin);

                    itemView.setLayoutParams(layoutParams);
                }

                imageView = itemView.findViewById(R.id.icon);
                titleView = itemView.findViewById(R.id.title);
                badgeView = itemView.findViewById(R.id.badge);

                // The listener keeps the holder rather than a position, so the click resolves the
                // item at the holder's current adapter position.
                itemView.setOnClickListener(new ItemClickListener(this, MaterialAdapter.this));
            }
        }
    }
}

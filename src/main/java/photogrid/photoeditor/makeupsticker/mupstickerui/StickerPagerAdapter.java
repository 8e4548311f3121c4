/*
 * Supplies the pages of the sticker pager, whose count comes from the sticker view's stickerData.
 * Each global position is mapped through the sticker view's adapter to a group. A banner group
 * gets a newly inflated banner page filled from the matching recommended group. Any other group
 * reuses one of the grid views from the shared list, and that slot's StickerGridAdapter is rebound
 * to the page. destroyItem leaves these grid views attached, and instantiateItem detaches them
 * before adding them again.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Iterator;
import java.util.List;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.b.sticker.StickerGroupManager;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.stickervertical.StickerGridAdapter;
import photogrid.photoeditor.makeupsticker.stickervertical.StickerItem;

class StickerPagerAdapter extends PagerAdapter {

    final MupStickerView stickerView;

    /**
     * Indexed with position % 5, as is the view's pageAdapters list, so both need at least five
     * entries for every slot to resolve.
     */
    final List gridViews;

    StickerPagerAdapter(MupStickerView view, List list) {
        this.stickerView = view;
        this.gridViews = list;
    }

    @Override
    public void destroyItem(ViewGroup containor, int position, Object object) {
        // Only views outside the reused grid list are removed here, meaning the banner pages; grid
        // views stay put until instantiateItem moves them.
        if (!gridViews.contains(object)) {
            containor.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return stickerView.stickerData.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        int index = stickerView.adapter.getGroupIndex(position);

        StickerItem item = stickerView.adapter.getItem(index);

        View contentView;

        if (item.isBannerItem()) {
            StickerGroup group = null;

            // The first recommended group whose name equals the item's name is used. With no
            // match, group stays null and the banner page is added without image, title or click
            // handler.
            Iterator iterator = StickerGroupManager.getInstance()
                    .getRecommendedGroups()
                    .iterator();

            while (iterator.hasNext()) {
                StickerGroup element = (StickerGroup)iterator.next();
                if (item.getName().equals(element.getName())) {
                    group = element;
                    break;
                }
            }

            contentView = LayoutInflater.from(stickerView.getContext())
                    .inflate(R.layout.layout_ver_sticker_top_banner, null, false);


            if (group != null) {
                ImageView banner = (ImageView)(contentView.findViewById(R.id.sticker_top_banner));

                Glide.with(stickerView.context)
                        .load(group.getBanner())
                        .into(banner);

                TextView title = (TextView)(contentView.findViewById(R.id.sticker_top_banner_text));
                title.setText(group.getName());

                View more = contentView.findViewById(R.id.sticker_top_banner_more);
                // The "more" control hands this group on to the sticker view's stickerListener
                // when clicked.
                more.setOnClickListener(new StickerGroupClickListener(this, group));
            }

            view.addView(contentView);
        } else {
            // Five grid views are reused across the pages
            int pageNumber = position % 5;

            StickerGridAdapter adapter = stickerView.pageAdapters.get(pageNumber);
            // The slot's adapter is rebound to this item, with an offset that getItemOffset
            // derives from the item and the global position.
            adapter.bindPage(item, stickerView.adapter.getItemOffset(item, position));


            GridView gridView = (GridView)(this.gridViews.get(pageNumber));

            // Make sure we don't add a duplicate child.
            ViewGroup parent = (ViewGroup)gridView.getParent();
            // A view can have only one parent, and addView throws if the child is still attached.
            // Since destroyItem keeps grid views attached, this one is detached first.
            if (parent != null) {
                parent.removeView(gridView);
            }
            view.addView(gridView);

            contentView = gridView;
        }

        return contentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }
}

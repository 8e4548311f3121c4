/*
 * Supplies the banner carousel pages, one page per group in the fragment's stickerGroups. Each
 * page shows the group's banner image and opens the detail screen when tapped. Pages are inflated
 * on demand and removed when the ViewPager destroys them.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.widget.MaterialItemImageView;

class StickerPagerAdapter extends PagerAdapter {
    final StickerListFragment.StickerListAdapter.BannerViewHolder holder;

    StickerPagerAdapter(StickerListFragment.StickerListAdapter.BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The object is the page view returned by instantiateItem, so destroying a page just
        // removes it from the pager.
        if (object instanceof View) {
            viewGroup.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // The count is read from the fragment's current list each time, so notifyDataSetChanged in
        // the banner bind picks up list changes.
        return holder.getFragment().stickerGroups.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = View.inflate(holder.getFragment().getContext(), R.layout.item_sticker_banner, null);
        MaterialItemImageView image = view.findViewById(R.id.iv_img);
        image.setImageBitmapFromUrl(holder.getFragment().stickerGroups.get(position).getBanner());
        // The page must be added to the container before it is returned; ViewPager expects
        // instantiateItem to do this.
        viewGroup.addView(view);
        // Each page gets its own listener bound to its index in stickerGroups.
        image.setOnClickListener( new PageItemClickListener(this, position));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object, so a page matches only itself.
        return view == object;
    }
}

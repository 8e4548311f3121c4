/*
 * Feeds the home page's top ViewPager with one inflated banner view per BannerItem, loading each
 * image either from a bundled resource or from a URL. The constructor sizes the optional page
 * indicator to the item count, and each banner image gets a click listener built from the adapter
 * and its item. The page key returned by instantiateItem is the inflated view itself, which is why
 * isViewFromObject compares identity and destroyItem removes that same object.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.onlineImage.BMImageViewOnline;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.MaterialEnum;
import photogrid.photoeditor.makeupsticker.view.HomeTopViewPagerIndicator;

/**
 * 首页顶部图片adapter
 */

public class HomeBannerAdapter extends PagerAdapter {
    /**
     * Callback for banner clicks, kept package-visible so the per-item click listener built in
     * instantiateItem can reach it through the adapter.
     */
    BannerItemCallback listener;
    private List<BannerItem> items;
    private Context context;
    private HomeTopViewPagerIndicator indicator;

    public HomeBannerAdapter(Context context, List<BannerItem> items,
                             HomeTopViewPagerIndicator indicator, BannerItemCallback listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.indicator = indicator;
        // The indicator may be null, in which case no indicator is sized. Items must be non-null
        // here, because size() is read without a check.
        if (null != this.indicator) {
            this.indicator.setViewCount(this.items.size(), 8,
                    DisplayUtil.dpToPx(context, 10));
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only View keys are removed, which matches what instantiateItem returns.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        if (this.items != null)
            return this.items.size();
        else
            return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position must lie within items; the pager only asks for positions below getCount.
        final BannerItem item = items.get(position);
        // Inflated without a parent, so the view is attached by hand with addView below before it
        // is returned.
        ViewGroup checkNumLayout = (ViewGroup) LayoutInflater
                .from(context).inflate(R.layout.viewitem_home_top, null);

        BMImageViewOnline imageView = (BMImageViewOnline) checkNumLayout
                .findViewById(R.id.group_top_icon);
        // A location type other than RES or ONLINE leaves the image view empty.
        if (item.getLocationType() == BMWBRes.LocationType.RES) {
            // The outer class reads the private resId field directly, since BannerItem has no
            // getter for it.
            imageView.setImageResource(item.resId);
        } else if (item.getLocationType() == BMWBRes.LocationType.ONLINE) {
            imageView.setImageBitmapFromUrl(item.getUrl(), null);
        }

        imageView.setOnClickListener(new GroupClickListener(this, item));
        container.addView(checkNumLayout);
        return checkNumLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, because the object passed in is the same view that instantiateItem added
        // and returned.
        return view == object;
    }

    /**
     * Describes one banner: where its image lives and, depending on that, a resource id or a URL,
     * plus an optional material.
     */
    public static class BannerItem {
        private BMWBRes.LocationType locationType;
        private String url;
        private int resId;
        private MaterialEnum material;

        public BannerItem(BMWBRes.LocationType type) {
            this.locationType = type;
        }

        public BMWBRes.LocationType getLocationType() {
            return locationType;
        }

        public void setResId(int res) {
            this.resId = res;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMaterial(MaterialEnum material) {
            this.material = material;
        }

        public MaterialEnum getMaterial() {
            return this.material;
        }

        public String getUrl() {
            return this.url;
        }
    }

    public interface BannerItemCallback {
        void onItemClicked(BannerItem item);
    }
}

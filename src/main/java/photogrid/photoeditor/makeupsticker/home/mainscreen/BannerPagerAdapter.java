/*
 * Feeds the home banner ViewPager. Each page inflates a banner layout, loads its picture with
 * Glide from either a drawable resource or a URL, and sends taps to an OnBannerClickListener
 * through BannerItemClickListener. The page view itself is the key object returned by
 * instantiateItem, so isViewFromObject compares by identity and destroyItem removes that same
 * view. An optional page indicator is told the banner count once, in the constructor.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import org.galmerix.lib.onlineImage.BMImageViewOnline;
import org.galmerix.lib.resource.BMWBRes.LocationType;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.MaterialEnum;
import photogrid.photoeditor.makeupsticker.activity.ScreenUtils;
import photogrid.photoeditor.makeupsticker.view.HomeTopViewPagerIndicator;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Package-private so BannerItemClickListener can read it on each tap; it may be null, and then
     * taps do nothing.
     */
    OnBannerClickListener clickListener;
    private List<BannerItem> banners;
    private Context context;
    private HomeTopViewPagerIndicator indicator;

    public BannerPagerAdapter(Context context, List<BannerItem> list, HomeTopViewPagerIndicator homeTopViewPagerIndicator, OnBannerClickListener itemClickListener) {
        this.context = context;
        this.clickListener = itemClickListener;
        this.banners = list;
        this.indicator = homeTopViewPagerIndicator;
        if (this.indicator != null) {
            // The count is read from the list only here, so the list must be filled before the
            // adapter is built; the two later arguments are both 6 dp converted to pixels.
            this.indicator.setViewCount(banners.size(), ScreenUtils.dip2px(context, 6.0f), ScreenUtils.dip2px(context, 6.0f));
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (obj instanceof View) {
            viewGroup.removeView((View) obj);
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return this.banners != null ? this.banners.size() : 0;
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, int i) {
        BannerItem bannerItem = this.banners.get(i);
        // Inflated with no parent and then added by hand below, because a PagerAdapter's
        // instantiateItem is responsible for adding its page to the container.
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.home_banner_item, null);
        BMImageViewOnline bMImageViewOnline = (BMImageViewOnline) inflate.findViewById(R.id.banner_image);
        // Every banner gets 6 dp rounded corners and the same placeholder while its picture loads.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(viewGroup.getContext(), 6.0f))).placeholder(R.drawable.final_home_banner_placeholder);
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder;
        // Only RES and ONLINE banners load a picture; any other location leaves the image view
        // unset but still clickable.
        if (bannerItem.getLocation() == LocationType.RES) {
            requestBuilder = com.bumptech.glide.Glide.with(viewGroup.getContext()).load(Integer.valueOf(bannerItem.resId));
            requestBuilder.apply(options).into(bMImageViewOnline);
        } else if (bannerItem.getLocation() == LocationType.ONLINE) {
            requestBuilder = com.bumptech.glide.Glide.with(viewGroup.getContext()).load(bannerItem.getBannerUrl());
            requestBuilder.apply(options).into(bMImageViewOnline);
        }
        // The listener goes on the image view, not the whole page, and captures this page's item.
        bMImageViewOnline.setOnClickListener(new BannerItemClickListener(this, bannerItem));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == obj;
    }

    public interface OnBannerClickListener {
        void onBannerClick(BannerItem bannerItem);
    }

    /**
     * One banner page. The location is set at construction and has no setter, and it decides
     * whether resId or bannerUrl is loaded; type is only stored here and is what MainActivityA
     * switches on when a banner is tapped.
     */
    public static class BannerItem {
        private String bannerUrl;
        private LocationType location;
        private int resId;
        private MaterialEnum type;

        public BannerItem(LocationType locationType) {
            this.location = locationType;
        }

        public LocationType getLocation() {
            return this.location;
        }

        public void setResId(int i) {
            this.resId = i;
        }

        public void setBannerUrl(String str) {
            this.bannerUrl = str;
        }

        public void setType(MaterialEnum materialEnum) {
            this.type = materialEnum;
        }

        public MaterialEnum getType() {
            return this.type;
        }

        public String getBannerUrl() {
            return this.bannerUrl;
        }
    }
}

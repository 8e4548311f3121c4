/*
 * Banner click listener that hands each clicked banner item, unchanged, to
 * MainActivityA.handleBannerClick; it keeps no state besides the activity.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

class GroupSelectListener
    implements BannerPagerAdapter.OnBannerClickListener
{

    final MainActivityA activity;

    GroupSelectListener(MainActivityA mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onBannerClick(BannerPagerAdapter.BannerItem banneritem)
    {
    	activity.handleBannerClick(banneritem);
    }
}

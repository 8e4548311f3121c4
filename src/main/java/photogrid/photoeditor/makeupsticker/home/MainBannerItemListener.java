/*
 * Bridges HomeBannerAdapter's banner callback to the activity, passing each clicked BannerItem
 * unchanged to handleHomeItemClick.
 */
package photogrid.photoeditor.makeupsticker.home;

/**
 * Forwards banner item clicks to the activity.
 */
class MainBannerItemListener implements HomeBannerAdapter.BannerItemCallback {
  final MainActivity activity;

  MainBannerItemListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClicked(HomeBannerAdapter.BannerItem item) {
    activity.handleHomeItemClick(item);
  }
}

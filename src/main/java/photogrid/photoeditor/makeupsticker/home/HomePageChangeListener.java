/*
 * Responds when the home top ViewPager settles on a page by logging an event and moving the
 * indicator highlight to that page. Scroll progress and scroll state changes are ignored.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.support.v4.view.ViewPager;

import photogrid.photoeditor.makeupsticker.util.EventLogger;
import photogrid.photoeditor.makeupsticker.view.HomeTopViewPagerIndicator;

/**
 * When viewpager changes page, logs the page and updates the indicator.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
  final MainActivity activity;
  final HomeTopViewPagerIndicator indicator;

  HomePageChangeListener(MainActivity activity,
                         HomeTopViewPagerIndicator indicator) {
    this.activity = activity;
    this.indicator = indicator;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Pages are logged 1-based, so position 0 logs "hometopimage1" and position 2 logs
    // "hometopimage3".
    EventLogger.logHomeTopEvent(activity,"hometopimage" + (position + 1));
    indicator.setSelected(position);
  }
}

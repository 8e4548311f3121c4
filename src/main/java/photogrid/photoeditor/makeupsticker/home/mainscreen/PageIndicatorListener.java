/*
 * Keeps the home top pager and its indicator in step: each page selection logs an event named
 * after the 1-based page number and marks that page on the indicator. Scroll progress and scroll
 * state changes are ignored.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.support.v4.view.ViewPager;

import photogrid.photoeditor.makeupsticker.util.EventLogger;
import photogrid.photoeditor.makeupsticker.view.HomeTopViewPagerIndicator;

class PageIndicatorListener
    implements ViewPager.OnPageChangeListener
{

    final MainActivityA activity;
    final HomeTopViewPagerIndicator indicator;

    PageIndicatorListener(MainActivityA mainactivity, HomeTopViewPagerIndicator hometopviewpagerindicator)
    {
        activity = mainactivity;
        indicator = hometopviewpagerindicator;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // Page 0 logs "hometopimage1" and page 2 logs "hometopimage3".
        EventLogger.logEvent(activity,(new StringBuilder()).append("hometopimage").append(i + 1).toString());
        indicator.setSelected(i);
    }
}

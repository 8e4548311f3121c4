/*
 * Keeps the tab buttons in step with the pager. Whenever a page is selected, by a swipe or by
 * setCurrentItem, all tabs are cleared and the tab for that page is selected.
 */
package photogrid.photoeditor.bcollage.widget.label;

import android.support.v4.view.ViewPager;
import android.view.View;

//OnPageChangeListener在各种选中时改变按钮颜色
class LabelPageListener implements ViewPager.OnPageChangeListener {
    final ISListLabelView labelView;

    LabelPageListener(ISListLabelView labelView) {
        this.labelView = labelView;
    }

    /**
     * Scroll progress and scroll state are not needed, so both callbacks are empty.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        //去除所有按钮的选中状态
        labelView.resetTabSelection();

        //设置当前页对应的按钮选中
        View view = null;
        switch (index) {
            case 0:
                view = labelView.newYearButton;
                break;
            case 1:
                view = labelView.loveButton;
                break;
            case 2:
                view = labelView.labelButton;
                break;
            // Any page past index 2 leaves all three tabs cleared, because the reset has already
            // run.
            default:
                return;
        }
        view.setSelected(true);
    }
}

/*
 * Page transformer that narrows every pager page horizontally by the same ratio and shifts pages
 * that sit half a page or more off center sideways by a fixed amount, so neighbouring pages stay
 * apart.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import photogrid.photoeditor.makeupsticker.activity.ScreenUtils;

class ScalePageTransformer
    implements ViewPager.PageTransformer
{

    final MainActivityA activity;

    ScalePageTransformer(MainActivityA mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void transformPage(@NonNull View view, float f)
    {
        int i = ScreenUtils.dpToPx(view.getContext(), 15F);
        // With i at 30 px on a 1080 px wide screen, scaleX is 1 - 30/1080, about 0.972; the scale
        // does not depend on the position f.
        view.setScaleX(1.0F - (float)i / ScreenUtils.getScreenWidth(view.getContext()));
        // f is 0 for the centered page and -1 or 1 for its neighbours; a page at or beyond half a
        // page out moves by i, and the rest sit at 0.
        if(f <= -0.5F)
        {
            view.setTranslationX(-i);
            return;
        }
        if(0.5F <= f)
        {
            view.setTranslationX(i);
            return;
        } else
        {
            view.setTranslationX(0.0F);
            return;
        }
    }
}

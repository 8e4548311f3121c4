/*
 * Animates the banner carousel. Pages within one position of the centre shrink as they move away
 * from the centre, and their horizontal offset is adjusted so neighbouring pages stay visible.
 * Pages further away are made transparent.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.support.v4.view.ViewPager;
import android.view.View;

class BannerPageTransformer implements ViewPager.PageTransformer {
    final StickerListFragment.StickerListAdapter.BannerViewHolder holder;

    BannerPageTransformer(StickerListFragment.StickerListAdapter.BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Position is the page's offset from the centre page, in page widths, so anything beyond
        // ±1 is off the visible strip.
        if (position < -1f || position > 1f) {
            view.setAlpha(0);
            // hide pages more than one position away
        } else {
            final float MIN_SCALE = 0.85f;
            // The scale falls linearly with distance and stops at 0.85. For example, position 0.1
            // gives 0.9, and position 0.5 gives 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // With a 1000×500 page at scale 0.9, horzMargin is 50 and vertMargin is 25. A page on
            // the right (position > 0) shifts by −50 + 12.5 = −37.5 px, and a page on the left
            // shifts by +37.5 px.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // The page stays fully opaque.
            view.setAlpha((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * 0f + 1f);
        }
    }
}

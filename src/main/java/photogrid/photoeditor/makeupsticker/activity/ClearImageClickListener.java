/*
 * Clears and hides a no-recycle image view when it is clicked.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

import photogrid.photoeditor.makeupsticker.widget.NoRecycleImageView;

class ClearImageClickListener implements View.OnClickListener {
    final ColorSplashActivity activity;
    final NoRecycleImageView image;

    ClearImageClickListener(ColorSplashActivity colorsplashactivity, NoRecycleImageView noRecycleImageView) {
        activity = colorsplashactivity;
        image = noRecycleImageView;
    }

    @Override
    public void onClick(View view) {
        // Resource id 0 removes the background, the bitmap is detached, and GONE keeps the view
        // from taking any layout space.
        image.setBackgroundResource(0x0);
        image.setImageBitmap(null);
        image.setVisibility(View.GONE);
    }

}

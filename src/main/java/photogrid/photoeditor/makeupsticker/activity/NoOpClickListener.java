/*
 * A click listener that does nothing; it holds the color splash activity without using it.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    NoOpClickListener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onClick(View view) {
    }

}

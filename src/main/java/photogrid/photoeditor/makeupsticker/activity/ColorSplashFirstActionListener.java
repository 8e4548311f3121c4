/*
 * Click listener that calls undo on the host activity's color splash view, and skips the call
 * while that view is null.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class ColorSplashFirstActionListener implements View.OnClickListener {
    final ColorSplashActivity host;

    ColorSplashFirstActionListener(ColorSplashActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.colorSplashView!= null) {
            host.colorSplashView.undo();
        }
    }
}

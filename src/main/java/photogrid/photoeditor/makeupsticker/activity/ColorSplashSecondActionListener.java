/*
 * Click listener that calls redo on the host activity's color splash view, and skips the call
 * while that view is null.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class ColorSplashSecondActionListener implements View.OnClickListener {
    final ColorSplashActivity host;

    ColorSplashSecondActionListener(ColorSplashActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.colorSplashView != null) {
            host.colorSplashView.redo();
        }
    }
}

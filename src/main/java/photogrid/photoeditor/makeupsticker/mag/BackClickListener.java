/*
 * Click handler that runs the activity's back navigation through onBackPressed, the same path the
 * back key takes.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DownloadActivity activity;

    BackClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BitmapDrawable drawable = (BitmapDrawable) activity.bannerView.getDrawable();
        activity.onBackPressed();
    }
}

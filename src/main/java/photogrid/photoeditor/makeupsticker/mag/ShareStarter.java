/*
 * A Runnable posted 1500 ms after a save when an ad is due. It hides the progress indicator, shows
 * the ad with the activity's adCallback, and opens ShareActivity with the saved image's uri as a
 * string extra.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Intent;
import android.net.Uri;

import ads.sdk.core.AdManager;
import photogrid.photoeditor.makeupsticker.activity.ShareActivity;

class ShareStarter implements Runnable {
    final SaveResultListener outer;
    final Uri uri;

    ShareStarter(SaveResultListener outer, Uri uri) {
        this.outer = outer;
        this.uri = uri;
    }

    @Override
    public void run() {
        outer.activity.hideProgress();
        AdManager.show(outer.activity.adCallback);
        Intent intent = new Intent(outer.activity, ShareActivity.class);
        intent.putExtra("uri", uri.toString());
        // Together with the zero transition below, the screen appears without animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        outer.activity.startActivity(intent);
        outer.activity.overridePendingTransition(0, 0);
    }
}

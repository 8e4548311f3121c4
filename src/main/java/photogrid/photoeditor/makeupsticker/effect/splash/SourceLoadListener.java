/*
 * Handles the splash list request. A successful response text is stored in the
 * "BMAsyncImageLoader" preferences, keyed by the request URL, and then parsed by the activity; an
 * error only shows a toast.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.widget.Toast;

import org.galmerix.lib.net.AsyncTextHttp;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

class SourceLoadListener implements AsyncTextHttp.OnRequestListener {
    final SplashActivity activity;

    SourceLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestDone(String path) {
        // The text is saved before parsing, so the stored copy is kept even if parsing throws.
        PrefsHelper.putString(activity, "BMAsyncImageLoader", "http://s1.content-host.example/public/editor/getSplash", path);
        activity.parseSplashJson(path);
    }

    @Override
    public void onRequestError(Exception e) {
        Toast.makeText(activity, "source load failed", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Receives the asynchronous source-list download; on success it caches the raw text, then hands it
 * to the owner for parsing, and on failure it shows a short toast.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.content.Context;
import android.widget.Toast;

import org.galmerix.lib.net.AsyncLoader;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

class PIPImageLoadCallback implements AsyncLoader.LoadListener {
    final PipMaterialManager owner;
    final Context context;

    PIPImageLoadCallback(PipMaterialManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onLoadFailed(Exception e) {
        Toast.makeText(context, "source load failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadSuccess(String result) {
        // Cached before parsing, so the stored text is kept even if parsing fails.
        PrefsHelper.saveString(context, "AsyncImageLoader", "http://s1.pipsource.example/api/public/stickerPlus/getPip", result);
        owner.parsePipJson(result, context);
    }
}

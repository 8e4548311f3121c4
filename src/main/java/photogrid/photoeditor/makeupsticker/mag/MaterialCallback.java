/*
 * Forwards a successful cache response string to MagResManager.parseResponse along with the saved
 * context; onFailure takes no action.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Context;

import photogrid.photoeditor.makeupsticker.material.data.JsonCache;

class MaterialCallback implements JsonCache.CacheListener {
    final MagResManager loader;
    final Context context;

    MaterialCallback(MagResManager loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String response) {
        // The raw response text goes to the manager unchanged, and the parsing happens there.
        loader.parseResponse(response, context);
    }
}

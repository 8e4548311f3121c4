/*
 * Receives the outcome of a network request made for a JsonCache and reports it to that cache's
 * listener, when one is set. A failure or an empty or null body leads to onEmpty; a non-empty body
 * is first stored according to type and then passed to onLoaded.
 */
package photogrid.photoeditor.makeupsticker.material.data;

import android.text.TextUtils;
import android.util.Log;

class JsonFetchCallback implements org.galmerix.lib.net.HttpRequest.RequestListener {
    final JsonCache owner;
    final int type;
    final String key;

    JsonFetchCallback(JsonCache owner, int type, String key) {
        this.owner = owner;
        this.type = type;
        this.key = key;
    }

    @Override
    public void onRequestDidFailedStatus(Exception e) {
        Log.i("devbug009", "cache getJsonFromNet onRequestDidFailedStatus");
        if (owner.listener != null) {
            owner.listener.onEmpty();
        }
    }

    @Override
    public void onRequestDidFinishLoad(String string) {
        Log.i("devbug009", "cache getJsonFromNet onRequestDidFinishLoad");
        if (TextUtils.isEmpty(string)) {
            if (owner.listener != null) {
                owner.listener.onEmpty();
            }
            return;
        }

        // Type 0 stores the body in memory and 1 in a file; any other value stores nothing but
        // still reports the body to the listener.
        if (type == 0) {
            owner.saveToMemory(key, string);
        } else if (type == 1) {
            owner.saveToFile(key, string);
        }

        if (owner.listener != null) {
            owner.listener.onLoaded(string);
        }
    }
}

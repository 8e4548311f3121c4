/*
 * Completion listener for ThumbnailCallback's thumbnail save; onError and onSaved both have empty
 * bodies, so neither a save's result nor its failure has any effect here.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.net.Uri;

class SaveCallback implements org.galmerix.lib.bitmap.output.save.SaveDoneListener {
    final ThumbnailCallback owner;

    SaveCallback(ThumbnailCallback thumbnailCallback) {
        this.owner = thumbnailCallback;
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onSaved(String s, Uri uri) {

    }
}

/*
 * Decides what follows a square activity save, based on exitAfterSave, ad readiness and the
 * back-save ad check. It either shares or finishes right away, or it shows a wait dialog and does
 * so after a 1.5 s ad step.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.net.Uri;

import org.galmerix.lib.bitmap.output.save.SaveDoneListener;

class SaveCallback implements SaveDoneListener {
    final SquareActivity activity;
    final boolean exitAfterSave;

    SaveCallback(SquareActivity squareactivity, boolean flag) {
        activity = squareactivity;
        exitAfterSave = flag;
    }

    @Override
    public void onSaveFailed(Exception exception) {
        activity.handleSaveError();
    }

    @Override
    public void onSaveDone(String s, Uri uri) {
        // pendingUri is stored first because SaveAdRunnable reads it when it runs later.
        activity.pendingUri = uri;
        activity.recycleBitmap(activity.resultBitmap);
        if (activity.loadingDone && (BackSaveAdHelper.shouldShowBackSaveAd(activity)) && !exitAfterSave) {
            activity.showWaitDialog();
            activity.uiHandler.postDelayed(new SaveAdRunnable(this), 1500L);
        } else {
            if (!exitAfterSave) {
                activity.openShare(uri);
                return;
            }
            // When exiting, an ad is shown only in sticker mode; otherwise the activity simply
            // finishes.
            if (activity.stickerMode && (BackSaveAdHelper.shouldShowBackSaveAd(activity)) && exitAfterSave) {
                activity.showWaitDialog();
                activity.uiHandler.postDelayed(new FinishAdRunnable(this), 1500L);
                return;
            }
            activity.finish();
            return;
        }
    }

}

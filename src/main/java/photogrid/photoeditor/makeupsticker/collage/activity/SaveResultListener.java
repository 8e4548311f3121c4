package photogrid.photoeditor.makeupsticker.collage.activity;

import android.net.Uri;

import org.galmerix.lib.bitmap.output.save.SaveCallback;

import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;

/** Handles the result of saving the collage. */
class SaveResultListener implements SaveCallback {
    SaveResultListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveFailed(Exception e) {
        activity.showSaveError();
    }

    @Override
    public void onSaveSucceeded(String path, Uri uri) {
        activity.shareUri = uri;
        // After a successful save the cached bitmap is no longer needed; it is recycled and
        // dropped once.
        if (activity.cachedBitmap != null && !activity.cachedBitmap.isRecycled()) {
            activity.cachedBitmap.recycle();
            activity.cachedBitmap = null;
        }

        // Four outcomes follow. First: ad ready, helper allows it and no prompt shown yet gives a
        // 1500 ms delay, then ad and share.
        if (activity.adShown && BackSaveAdHelper.shouldShowBackSaveAd(activity)
                && !activity.snapPromptShown) {
            activity.showAdLoadingDialog();
            activity.handler2.postDelayed(new PostSaveShareTask(this), 1500L);
            return;
        }
        // Second: prompt not shown and no ad shown means share at once.
        if (!activity.snapPromptShown) {
            activity.openShareActivity(uri);
            return;
        }
        // From here snapPromptShown is true. Without a ready ad or the helper's permission the
        // activity finishes at once.
        if (!activity.adShown || !BackSaveAdHelper.shouldShowBackSaveAd(activity)
                || !activity.snapPromptShown) {
            activity.finish();
            return;
        }
        // Fourth: the prompt was shown and an ad is ready, so the ad loading dialog shows, then after
        // 1500 ms the ad plays and the activity finishes without sharing.
        activity.showAdLoadingDialog();
        activity.handler2.postDelayed(new PostSaveFinishTask(this), 1500L);
    }

    final CollageActivity activity;
}

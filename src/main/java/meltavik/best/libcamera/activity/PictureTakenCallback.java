/*
 * Collects each shot's picture bytes in the activity, together with the preview image and the
 * mirror, sound and flash settings, in five parallel lists. It then either starts the next shot or
 * signals through the handler that the sequence is complete.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.util.Log;

class PictureTakenCallback implements Camera.PictureCallback {
    final TemplateCameraActivity activity;

    PictureTakenCallback(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // A null delivery records nothing and leaves shotCount unchanged, and no further shot is
        // started from here.
        if (data == null) {
            return;
        }

        // All five lists grow together, so index i in each list describes the same shot.
        activity.pictureDataList.add(data);
        activity.thumbViewList.add(activity.previewImage);
        activity.mirrorStateList.add(activity.mirrorEnabled);
        activity.soundStateList.add(activity.soundEnabled);
        activity.flashStateList.add(activity.flashEnabled);
        ++activity.shotCount;
        // With totalShots 3: after the first picture shotCount is 1, so 22616 is posted and shot
        // number 2 is started; after the third, 22359 is posted.
        if (activity.shotCount < activity.totalShots) {
            activity.mHandler.sendEmptyMessageDelayed(22616, 100L);
            TemplateCameraActivity.startNextShot(activity, activity.processor.getCamera(), activity.shotCount + 1);
        } else {
            activity.mHandler.sendEmptyMessageDelayed(22359, 50L);
        }

        Log.i("LibCamera", "preTakePicture_over");
    }
}

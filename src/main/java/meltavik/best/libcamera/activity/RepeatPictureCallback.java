/*
 * Camera callback for each picture of a repeated capture. It appends the bytes plus the current
 * filter type, mirror, front-camera and time-stamp flags to the activity's parallel lists, and
 * then decides whether further pictures remain.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.util.Log;

class RepeatPictureCallback implements Camera.PictureCallback {
    final TemplateCameraActivity activity;

    RepeatPictureCallback(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Null data is skipped entirely, with no list entry, no count increase and no message.
        if (data != null) {
            this.activity.pictureDataList.add(data);
            this.activity.pictureFilterTypeList.add(this.activity.currentFilterType);
            this.activity.mirrorStateList.add(Boolean.valueOf(this.activity.mirrorEnabled));
            this.activity.frontCameraStateList.add(Boolean.valueOf(this.activity.frontCamera));
            this.activity.timeStampStateList.add(Boolean.valueOf(this.activity.timeStampEnabled));
            TemplateCameraActivity templateCameraActivity = this.activity;
            templateCameraActivity.takenPictureCount++;
            // When burstPictureCount is 2, the first picture posts 22616 after 100 ms and shows
            // progress 2; the second posts 22359 after 50 ms and shows nothing.
            if (this.activity.takenPictureCount < this.activity.burstPictureCount) {
                this.activity.mHandler.sendEmptyMessageDelayed(22616, 100);
                this.activity.showBurstProgress(this.activity.burstMode.getMode(), this.activity.takenPictureCount + 1);
            } else {
                this.activity.mHandler.sendEmptyMessageDelayed(22359, 50);
            }
            Log.i("LibCamera", "preTakePicture_over");
        }
    }
}

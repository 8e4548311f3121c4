/*
 * Logs memory use and passes the queued picture data to TemplateCameraActivity.savePictureData
 * with a running number. It then reports to the activity's handler: message 24672 if a save
 * failed, or 25700 after the five per-shot lists are cleared.
 */
package meltavik.best.libcamera.activity;

import android.os.Debug;
import android.util.Log;

class CacheCleanupTask implements Runnable {
    final CameraHolder holder;

    CacheCleanupTask(CameraHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Total memory is reported in bytes, while the native heap figure is divided by 1024 and
        // so is in kilobytes.
        Log.i("LibCamera", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + Debug.getNativeHeapAllocatedSize() / 1024L);
        // The count is read once, before the loop, and bounds how many saves are attempted.
        int size = holder.activity.pictureDataList.size();
        boolean success = true;

        // Saves the captured pictures one by one, always taking the head of the list; stops at the first failure.
        for(int index = 0; index < size; ) {
            TemplateCameraActivity activity = holder.activity;
            byte[] data = activity.pictureDataList.get(0);
            // The number is incremented before the call, so the numbers start at 1; with three
            // pictures they are 1, 2 and 3.
            ++index;
            success = TemplateCameraActivity.savePictureData(activity, data, index);
            if(!success) {
                break;
            }
        }

        // On failure the lists are left intact so the data is kept. On success all five lists are
        // cleared together because they are filled in step, one entry per shot.
        if(!success) {
            holder.activity.mHandler.sendEmptyMessage(24672);
        } else {
            holder.activity.pictureDataList.clear();
            holder.activity.thumbViewList.clear();
            holder.activity.mirrorStateList.clear();
            holder.activity.soundStateList.clear();
            holder.activity.flashStateList.clear();
            holder.activity.mHandler.sendEmptyMessage(25700);
        }

    }
}

/*
 * Receives the result of an update check and logs errors and update messages. On success it stores
 * whether the update is forced in the activity's dataLoaded flag, which UpdateEventCallback reads
 * to decide whether to close.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.util.Log;

import com.solvefen.CheckError;
import com.solvefen.UpdateInfo;
import com.solvefen.UpdateLib;

/**
 * Callback for update checks.
 */
class UpdateCheckListener implements UpdateLib.CheckListener {
  final MainActivity activity;

  UpdateCheckListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(CheckError checkError) {
    Log.i("MainActivity","onError  checkError:"+ checkError.getErrorMsg());
  }

  @Override public void onSuccess(UpdateInfo updateInfo) {
    Log.i("MainActivity","onSuccess  onUpdateClicked"+updateInfo.getUpdateMsg());
    activity.dataLoaded = updateInfo.isForceUpdate();
  }
}

/*
 * Handles the update dialog's events and logs each one. It closes the activity only when the last
 * check marked the update as forced, through the dataLoaded flag. Exit finishes right away, while
 * update schedules the finish 200 ms later through ExitDelayHandler.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.util.Log;

import com.solvefen.UpdateLib;

/**
 * Callback for update events.
 */
class UpdateEventCallback implements UpdateLib.EventCallback {

  final MainActivity activity;

  UpdateEventCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onExitClicked() {
    Log.i("MainActivity","UpdateLib  onExitClicked");
    if (activity.dataLoaded)
      activity.finish();
  }

  @Override public void onLaterClicked() {
    Log.i("jdoe","UpdateLib  onLaterClicked");
  }

  @Override public void onShowed() {
    Log.i("jdoe","UpdateLib  onShowed");
  }

  @Override public void onUpdateClicked() {
    Log.i("MainActivity","UpdateLib  onUpdateClicked");
    if (activity.dataLoaded) {
      ExitDelayHandler exitDelayHandler = new ExitDelayHandler(this);
      exitDelayHandler.sendEmptyMessageDelayed(0, 200);
    }
  }
}

/*
 * Handler that finishes the owning callback's activity on any message it gets; UpdateEventCallback
 * posts to it with a delay.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.os.Handler;
import android.os.Message;

/**
 * Finishes the activity when a message arrives.
 */
class ExitDelayHandler extends Handler {
  final UpdateEventCallback owner;

  ExitDelayHandler(UpdateEventCallback owner) {
    this.owner = owner;
  }

  @Override public void handleMessage(Message msg) {
    owner.activity.finish();
  }
}

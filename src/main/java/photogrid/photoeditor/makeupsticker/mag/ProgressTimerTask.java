/*
 * Runs on the Timer's thread and sends a message with what 1 to the activity's handler, moving
 * each tick onto that handler's thread.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final DownloadActivity activity;

    ProgressTimerTask(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1; //消息定义为1
        activity.handler.sendMessage(message);
    }
}

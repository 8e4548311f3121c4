/*
 * Handler that finishes the activity held by its UpdateEventCallback on any message it receives,
 * whatever the message's what or content; UpdateEventCallback sends it one delayed message.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.os.Handler;
import android.os.Message;

class FinishActivityHandler extends Handler
{

    final UpdateEventCallback owner;

    FinishActivityHandler(UpdateEventCallback updateeventcallback)
    {
        owner = updateeventcallback;
    }

    @Override
    public void handleMessage(Message message)
    {
        owner.activity.finish();
    }
}

/*
 * Shows save status toasts for the square activity from messages posted to its handler, and
 * records the saved output path.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;

class ToastMessageHandler extends Handler {
    final SquareActivity activity;

    ToastMessageHandler(SquareActivity squareactivity) {
        activity = squareactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // On success, obj is the saved path. The path is shown, stored as outputPath and
            // handed to the application as a pending Uri, and imageLoaded is set.
            case 17:
                Toast.makeText(activity, activity.getResources().getString(org.syneno.libbeauty.R.string.photo_save_und_path_message) + (String)message.obj, Toast.LENGTH_LONG).show();
                activity.imageLoaded = true;
                activity.outputPath = (String)message.obj;
                PhotoMakerupApplication.setPendingUri(Uri.parse(activity.outputPath));
                break;
            // On failure, obj carries the error text shown after the message, and imageLoaded is
            // cleared.
            case 19:
                Toast.makeText(activity, activity.getResources().getString(org.syneno.libbeauty.R.string.photo_save_fail) + " " + (String)message.obj, Toast.LENGTH_SHORT).show();
                activity.imageLoaded = false;
                break;
            // Shows the outputPath kept from the last success message rather than anything in obj.
            case 20:
                Toast.makeText(activity, activity.getResources().getString(org.syneno.libbeauty.R.string.photo_save_und_path) + " " + activity.outputPath, Toast.LENGTH_SHORT).show();
                break;
        }
        super.handleMessage(message);
    }
}

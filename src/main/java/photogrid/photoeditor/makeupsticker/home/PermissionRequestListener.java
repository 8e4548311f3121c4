/*
 * Dialog button handler that requests the stored permissions under the stored request code, then
 * dismisses the dialog. The outcome is delivered to the activity's permission result callback,
 * matched by that code.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Allows requesting permissions.
 */
class PermissionRequestListener implements DialogInterface.OnClickListener {
  final MainActivity activity;
  final String[] permissions;
  final int requestCode;


  PermissionRequestListener(MainActivity activity, String[] permissions, int requestCode) {
    this.activity = activity;
    this.permissions = permissions;
    this.requestCode = requestCode;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    ActivityCompat.requestPermissions(
        activity,
        permissions,
        requestCode);
    dialog.dismiss();
  }
}

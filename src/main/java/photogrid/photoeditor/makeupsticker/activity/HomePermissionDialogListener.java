/*
 * Dialog button listener that, for any button, asks the system for the permissions given at
 * construction through the home activity, then dismisses the dialog.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class HomePermissionDialogListener implements DialogInterface.OnClickListener {
    final String[] permissions;
    final int requestCode;
    final HomeActivity activity;

    HomePermissionDialogListener(HomeActivity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored request code is the one the activity gets back with the permission result.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        dialog.dismiss();
    }
}

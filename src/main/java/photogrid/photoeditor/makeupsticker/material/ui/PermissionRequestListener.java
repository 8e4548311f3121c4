/*
 * Dialog button handler that requests the stored permissions for the detail screen and then
 * dismisses the dialog. It passes the stored request code so the activity's permission result
 * callback can tell which request finished.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final StickerMaterialDetail activity;

    final String[] permissions;
    final int requestCode;

    PermissionRequestListener(StickerMaterialDetail parent, String[] permissionArray, int code) {
        activity = parent;
        permissions = permissionArray;
        requestCode = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        dialog.dismiss();
    }
}

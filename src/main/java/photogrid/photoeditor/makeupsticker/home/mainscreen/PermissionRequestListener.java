/*
 * Dialog button handler that asks the system for the stored permissions under the stored request
 * code, so the result returns to the activity under that code, and then closes the dialog.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener
{

    final MainActivityA activity;
    final String permissions[];
    final int requestCode;

    PermissionRequestListener(MainActivityA onclicklistener, String as[], int i)
    {
        activity = onclicklistener;
        permissions = as;
        requestCode = i;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        dialoginterface.dismiss();
    }
}

/*
 * Dialog button handler whose click only dismisses the dialog that raised it, leaving the activity
 * and any shared state untouched.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{

    final MainActivityA activity;

    DismissDialogListener(MainActivityA onclicklistener)
    {
        activity = onclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}

/*
 * Update-check listener that records in MainActivityA.adReady whether the fetched update is
 * forced; a failed check leaves that static flag unchanged.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import com.solvefen.CheckError;
import com.solvefen.UpdateInfo;
import com.solvefen.UpdateLib;

class UpdateCheckListener
    implements UpdateLib.CheckListener
{

    final MainActivityA activity;

    UpdateCheckListener(MainActivityA mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onError(CheckError checkerror)
    {
    }

    @Override
    public void onSuccess(UpdateInfo updateinfo)
    {
        // UpdateEventCallback reads this flag to decide whether to close the activity.
        MainActivityA.adReady = updateinfo.isForceUpdate();
    }
}

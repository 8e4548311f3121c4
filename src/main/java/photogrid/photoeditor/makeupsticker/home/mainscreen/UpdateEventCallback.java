/*
 * Reacts to the update dialog's buttons. It tracks in MainActivityA.adDisplayed whether the dialog
 * is showing or the user went to update. It closes the activity when MainActivityA.adReady, which
 * UpdateCheckListener sets from a forced update, is true.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import com.solvefen.UpdateLib;

class UpdateEventCallback
    implements UpdateLib.EventCallback
{

    final MainActivityA activity;

    UpdateEventCallback(MainActivityA mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onExitClicked()
    {
        MainActivityA.adDisplayed = false;
        // On a forced update, Exit finishes at once; otherwise only the flag is cleared.
        if(MainActivityA.adReady)
            activity.finish();
    }

    @Override
    public void onLaterClicked()
    {
        MainActivityA.adDisplayed = false;
    }

    @Override
    public void onShowed()
    {
        MainActivityA.adDisplayed = true;
    }

    @Override
    public void onUpdateClicked()
    {
        MainActivityA.adDisplayed = true;
        // forced update: close the activity shortly after the user goes to update
        if(MainActivityA.adReady)
            (new FinishActivityHandler(this)).sendEmptyMessageDelayed(0, 200L);
    }
}

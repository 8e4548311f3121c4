/*
 * A Runnable posted after a save. It hides the progress indicator, shows an ad through AdManager
 * with the activity's shareCallback, and then finishes the activity.
 */
package photogrid.photoeditor.makeupsticker.mag;

import ads.sdk.core.AdManager;

class FinishTask implements Runnable {
    final SaveResultListener outer;

    FinishTask(SaveResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.hideProgress();
        AdManager.show(outer.activity.shareCallback);
        outer.activity.finish();
    }
}

/*
 * A Runnable that, when run, passes the stored MagRes to ThemeActivity.applyPuzzle.
 */
package photogrid.photoeditor.makeupsticker.mag;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

class ApplyMagTask implements Runnable {
    final MagRes res;
    final ThemeActivity activity;

    ApplyMagTask(ThemeActivity activity, MagRes res) {
        this.activity = activity;
        this.res = res;
    }

    @Override
    public void run() {
        this.activity.applyPuzzle(this.res);
    }
}

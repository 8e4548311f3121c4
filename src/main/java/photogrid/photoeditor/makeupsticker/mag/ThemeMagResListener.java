/*
 * Adapter selection callback: the MagRes picked in MagAdapter is applied at once through
 * ThemeActivity.applyPuzzle.
 */
package photogrid.photoeditor.makeupsticker.mag;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

class ThemeMagResListener implements MagAdapter.ItemSelectListener {
    final ThemeActivity activity;

    ThemeMagResListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public void onItemSelected(MagRes res) {
        this.activity.applyPuzzle(res);
    }
}

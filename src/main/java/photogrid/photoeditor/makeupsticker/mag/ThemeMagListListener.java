/*
 * Receives the loaded list of MagRes entries from MagResManager and passes it unchanged to the
 * activity's adapter through setItems.
 */
package photogrid.photoeditor.makeupsticker.mag;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.util.List;

class ThemeMagListListener implements MagResManager.MagListListener {
    final ThemeActivity activity;

    ThemeMagListListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public void onListLoaded(List<MagRes> list) {
        this.activity.adapter.setItems(list);
    }
}

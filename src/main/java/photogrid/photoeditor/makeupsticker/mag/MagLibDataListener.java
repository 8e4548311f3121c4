/*
 * Receives the loaded magazine list and passes it unchanged to the library screen adapter's
 * setData, empty or not.
 */
package photogrid.photoeditor.makeupsticker.mag;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.util.List;

class MagLibDataListener implements MagResManager.MagListListener {

    final MagMaterialLib lib;

    MagLibDataListener(MagMaterialLib lib) {
        this.lib = lib;
    }

    @Override
    public void onListLoaded(List<MagRes> result) {

        lib.adapter.setData(result);

    }
}

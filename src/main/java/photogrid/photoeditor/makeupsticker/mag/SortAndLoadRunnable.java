/*
 * Sorts the manager's list by ascending sort number. When a listener is given, it adds two default
 * entries to an empty list and then delivers the list.
 */
package photogrid.photoeditor.makeupsticker.mag;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.util.Collections;

class SortAndLoadRunnable implements Runnable {
    final MagResManager loader;
    final MagResManager.MagListListener callback;

    SortAndLoadRunnable(MagResManager loader, MagResManager.MagListListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Collections.sort is stable, so entries with equal sort numbers keep their earlier order.
        Collections.sort(loader.resList, new SortNumComparator(this));
        if (callback != null) {
            if (loader.resList.size() == 0) {
                // createMagRes gets "1", "1n", "1/1/" here and "1", "2n", "1/2/" below.
                MagRes magRes = loader.createMagRes("1", String.valueOf(1) + "n", "1/" + String.valueOf(1) + "/");
                loader.resList.add(magRes);
                magRes = loader.createMagRes("1", String.valueOf(2) + "n", "1/" + String.valueOf(2) + "/");
                loader.resList.add(magRes);
            }
            callback.onListLoaded(loader.resList);
        }
    }
}

/*
 * Posted by BitmapLoaderTask to the loader's handler, so the loaded bitmaps reach the callback's
 * onLoaded on the handler's thread; nothing happens when no callback is set.
 */
package photogrid.photoeditor.makeupsticker.mag;

import java.util.List;

class ResultDeliverRunnable implements Runnable {
    final BitmapLoaderTask loader;
    final List results;
    ResultDeliverRunnable(BitmapLoaderTask loader, List results){
        this.loader = loader;
        this.results =  results;
    }
    @Override
    public void run() {
        if (loader.task.callback != null) {
            loader.task.callback.onLoaded(results);
        }
    }
}

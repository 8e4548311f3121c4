/*
 * Reports error() to a LoadListener when run; the listener must be non-null, since run calls it
 * without a check.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

class NotifyErrorTask implements Runnable {

    final StickerManager manager;
    final StickerManager.LoadListener callback;


    NotifyErrorTask(StickerManager manager, StickerManager.LoadListener loadListener) {
        this.manager = manager;
        this.callback = loadListener;
    }

    @Override
    public void run() {
        this.callback.error();
    }
}

/*
 * Reports error() to a LoadListener when run, the same call NotifyErrorTask makes; the listener
 * must be non-null.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

class NotifyFailureTask implements Runnable {

    final StickerManager.LoadListener callback;
    final StickerManager manager;

    NotifyFailureTask(StickerManager manager, StickerManager.LoadListener loadListener) {
        this.manager = manager;
        this.callback = loadListener;
    }

    @Override
    public void run() {
        this.callback.error();
    }
}

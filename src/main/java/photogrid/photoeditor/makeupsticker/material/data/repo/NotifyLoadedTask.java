/*
 * Delivers the manager's stickers to onLoaded, reading the field when run executes rather than
 * when the task is built.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

class NotifyLoadedTask implements Runnable {

    final StickerManager manager;
    final StickerManager.LoadListener callback;

    NotifyLoadedTask(StickerManager manager, StickerManager.LoadListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {

        this.callback.onLoaded(this.manager.stickers);
    }
}

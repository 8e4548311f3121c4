/*
 * Lets parseStickers run on whichever executor runs this task; the listener is passed through as
 * given, including null.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

/**
 * Calls manager.parseStickers with the callback; reports nothing by itself.
 */
class NotifySuccessTask implements Runnable {

    final StickerManager manager;
    final StickerManager.LoadListener callback;

    NotifySuccessTask(StickerManager manager, StickerManager.LoadListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.manager.parseStickers(this.callback);
    }
}

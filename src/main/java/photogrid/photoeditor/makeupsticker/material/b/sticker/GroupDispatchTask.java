/*
 * Defers a loadMakeupList call to whatever thread runs this Runnable, using the manager and
 * listener fixed when the task was built.
 */
package photogrid.photoeditor.makeupsticker.material.b.sticker;

/**
 * Runnable that calls MakeupStickerManager.loadMakeupList() with the
 * given MakeupListCallback.
 */
class GroupDispatchTask implements Runnable {

    final MakeupStickerManager manager;

    final MakeupStickerManager.MakeupListCallback listener;

    GroupDispatchTask(MakeupStickerManager manager, MakeupStickerManager.MakeupListCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.loadMakeupList(listener);
    }
}

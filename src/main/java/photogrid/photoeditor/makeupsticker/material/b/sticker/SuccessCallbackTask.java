/*
 * Delivers the manager's makeup items to the listener when run.
 */
package photogrid.photoeditor.makeupsticker.material.b.sticker;

/**
 * Runnable that passes the loaded makeup items to the callback.
 */
class SuccessCallbackTask implements Runnable {

    final MakeupStickerManager manager;

    final MakeupStickerManager.MakeupListCallback listener;

    SuccessCallbackTask(MakeupStickerManager manager, MakeupStickerManager.MakeupListCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        // makeupItems is read when run() executes, not when the task is built, so the listener
        // gets the manager's list as it is at that moment.
        listener.onLoaded(manager.makeupItems);
    }
}

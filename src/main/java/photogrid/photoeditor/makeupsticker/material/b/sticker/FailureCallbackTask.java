/*
 * Wraps a single listener.error() call in a Runnable so the error is reported on whichever
 * executor runs it; the manager field is stored but not read here.
 */
package photogrid.photoeditor.makeupsticker.material.b.sticker;

/**
 * Runnable that reports a failure to MakeupListCallback.error().
 */
class FailureCallbackTask implements Runnable {

    final MakeupStickerManager manager;

    final MakeupStickerManager.MakeupListCallback listener;

    FailureCallbackTask(MakeupStickerManager manager, MakeupStickerManager.MakeupListCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.error();
    }
}

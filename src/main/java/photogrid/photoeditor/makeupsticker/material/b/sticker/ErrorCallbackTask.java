package photogrid.photoeditor.makeupsticker.material.b.sticker;

/**
 * Runnable that reports a makeup list load error to the callback.
 */
class ErrorCallbackTask implements Runnable {

    final MakeupStickerManager manager;

    final MakeupStickerManager.MakeupListCallback listener;

    ErrorCallbackTask(MakeupStickerManager manager, MakeupStickerManager.MakeupListCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * Calls error() with no details; the listener must be non-null, as it is not checked.
     */
    @Override
    public void run() {
        listener.error();
    }
}

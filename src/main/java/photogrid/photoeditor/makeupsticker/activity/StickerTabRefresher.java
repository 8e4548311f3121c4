/*
 * Reopens the sticker view, passing false, only when the activity's functionName is "sticker".
 * functionName must not be null.
 */
package photogrid.photoeditor.makeupsticker.activity;

class StickerTabRefresher implements Runnable {
    final MakeUpActivity owner;

    StickerTabRefresher(MakeUpActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.functionName.equals("sticker")) {
            owner.showStickerView(false);
        }
    }
}

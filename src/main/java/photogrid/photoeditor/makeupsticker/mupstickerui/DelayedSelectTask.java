/*
 * Runnable that, when run, asks the sticker view held by the given load listener to select the
 * group at the stored index, passing false as the second argument.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

class DelayedSelectTask implements Runnable
{
    final StickerDataLoadListener loadListener;

    final int index;

    DelayedSelectTask(StickerDataLoadListener loadListener, int index) {
        this.loadListener = loadListener;
        this.index = index;
    }

    @Override
    public void run() {
        this.loadListener.stickerView.selectGroup(this.index, false);
    }
}

/*
 * Calls removeSticker on the given manager when run, so an executor can carry it out.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

class StickerRefreshTask implements Runnable {

   final  StickerManager owner;

    StickerRefreshTask(StickerManager manager) {
        this.owner = manager;

    }

    @Override
    public void run() {
        this.owner.removeSticker();
    }
}

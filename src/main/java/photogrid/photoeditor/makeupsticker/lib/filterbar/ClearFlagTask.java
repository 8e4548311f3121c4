/*
 * Unlocks the owning layout by clearing clickLocked; ToggleClickListener posts it to run after the
 * animation duration.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

/**
 * 防止频繁点击操作
 */
class ClearFlagTask implements Runnable {

    final ToggleClickListener owner;

    ClearFlagTask(ToggleClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void run() {
        owner.layout.clickLocked = false;
    }
}

/*
 * Applies the activity's backgroundResource to the free view when run, reading the field at that
 * moment rather than at construction.
 */
package photogrid.photoeditor.makeupsticker.free;

class ViewRefreshRunnable implements Runnable {
    final TemplateFreeCollageActivityNew activity;
    ViewRefreshRunnable(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.freeView.applyBackgroundRes(activity.backgroundResource);
    }

}

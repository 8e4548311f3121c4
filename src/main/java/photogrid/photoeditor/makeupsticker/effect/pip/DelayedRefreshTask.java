/*
 * Runnable that reloads the photo from the activity's imageUri, reading the field when it runs
 * rather than when the task is built.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

class DelayedRefreshTask implements Runnable {

    final PIPMainActivity activity;

    DelayedRefreshTask(PIPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadBitmapFromUri(this.activity.imageUri);
    }
}

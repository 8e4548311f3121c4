/*
 * A Runnable that, when it runs, tells the photo-select view how many photos the current puzzle
 * layout needs, read from puzzleInfo.
 */
package photogrid.photoeditor.makeupsticker.mag;

class UpdatePhotosCountTask implements Runnable {
    final ThemeActivity activity;

    UpdatePhotosCountTask(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public void run() {
        this.activity.photoSelectView.setPhotosCount(this.activity.puzzleInfo.getPhotoCount());
    }
}

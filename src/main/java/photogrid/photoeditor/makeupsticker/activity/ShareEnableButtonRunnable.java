/*
 * Posted 500 ms after the share views are built, it enables the home button that initViews
 * disabled.
 */
package photogrid.photoeditor.makeupsticker.activity;

import photogrid.photoeditor.makeupsticker.R;

class ShareEnableButtonRunnable implements Runnable {
    final ShareActivity activity;

    ShareEnableButtonRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.shareHomeContainer).setEnabled(true);
    }
}

/*
 * Runnable that leaves the launch screen for the main screen. It turns on the rate manager, marks
 * the intent as coming from the start page, starts the main activity and finishes this one.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.Intent;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.ad.RateManager;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

class LaunchToHomeRunnable implements Runnable {
    final LaunchActivity activity;

    LaunchToHomeRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivityA.class);
        RateManager.getInstance(activity).enabled = true;
        intent.putExtra("is_from_startpage", "true");
        activity.startActivity(intent);
        activity.finish();
        // Called after startActivity and finish, so the splash exit and enter animations replace
        // the default transition.
        activity.overridePendingTransition(R.anim.splash_exit, R.anim.splash_enter);
    }
}

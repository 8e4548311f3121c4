package photogrid.photoeditor.makeupsticker.activity;

/** Back button: hands over to the activity's back action. */
class BackClickListener implements android.view.View.OnClickListener {
    final ColorSplashActivity activity;

    BackClickListener(ColorSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // The button and the hardware back key (see onKeyDown) both end up in onBackAction.
        activity.onBackAction();
    }
}

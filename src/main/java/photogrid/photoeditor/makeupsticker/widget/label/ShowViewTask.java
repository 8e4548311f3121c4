/*
 * Runnable that makes a given view visible when it runs, so that showing the view can be posted to
 * a handler instead of done at once.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;

class ShowViewTask implements Runnable {
    final BMEditTextView editTextView;
    final View targetView;

    ShowViewTask(BMEditTextView view, View target) {
        this.editTextView = view;
        this.targetView = target;
    }

    @Override
    public void run() {
        this.targetView.setVisibility(View.VISIBLE);
    }
}

/*
 * Main-thread failure handling for the second image: it hides the progress bar and shows a short
 * "source load failed" toast, as LoadFailedTask does for the first image.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.view.View;
import android.widget.Toast;

import photogrid.photoeditor.makeupsticker.R;

class SecondLoadFailedTask implements Runnable {
    final SecondImageLoadListener parent;

    SecondLoadFailedTask(SecondImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        Toast.makeText(parent.activity, "source load failed", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Runs on the main thread after the second overlay download fails: hides the loading image and
 * shows a short toast, using the activity held by the callback that posted it.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;
import android.widget.Toast;

import photogrid.photoeditor.makeupsticker.R;

class SecondSourceFailedTask implements Runnable {

    final SecondSourceLoadCallback owner;

    SecondSourceFailedTask(SecondSourceLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.findViewById(R.id.loading_image)
                .setVisibility(View.GONE);
        Toast.makeText(owner.activity, "source load failed", Toast.LENGTH_SHORT).show();
    }
}

/*
 * When the animation it listens to ends, it gives the activity's picture container a translucent
 * black background (#77000000, alpha 0x77); the start and repeat callbacks do nothing.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.graphics.Color;
import android.view.animation.Animation;

import org.syneno.libadphotoselect.R;

class ContainerFadeInListener implements Animation.AnimationListener {
    final SinglePhotoSelectorBase activity;

    ContainerFadeInListener(SinglePhotoSelectorBase activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.findViewById(R.id.piccontainer).setBackgroundColor(Color.parseColor("#77000000"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

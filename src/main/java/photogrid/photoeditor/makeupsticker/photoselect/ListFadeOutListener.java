/*
 * When a fade-out animation ends, it hides the activity's lv view. It then either resets the
 * directory button icon or shows the selectDoc_container view, depending on isDirSelectorShowed,
 * and makes the picture container background fully transparent.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import org.syneno.libadphotoselect.R;

class ListFadeOutListener implements Animation.AnimationListener {
    final SinglePhotoSelectorBase activity;

    ListFadeOutListener(SinglePhotoSelectorBase activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing at all happens while lv is null, including the button and background updates.
        if (this.activity.lv != null) {
            this.activity.lv.clearAnimation();
            this.activity.lv.setVisibility(View.INVISIBLE);
            if (this.activity.isDirSelectorShowed) {
                this.activity.selectDirBtn.setImageResource(R.drawable.ps_ic_select_dir);
            } else {
                this.activity.findViewById(R.id.selectDoc_container).setVisibility(View.VISIBLE);
            }

            // Fully transparent, which replaces the #77000000 dim that ContainerFadeInListener
            // sets on the same view.
            this.activity.findViewById(R.id.piccontainer).setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

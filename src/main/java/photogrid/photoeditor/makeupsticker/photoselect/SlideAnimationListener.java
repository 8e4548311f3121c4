/*
 * Finishes closing the photo-folder list once its slide animation ends, resetting the selector
 * reached through owner.activity: its sub-view flag, the list, and the folder button or folder
 * container.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import org.syneno.libadphotoselect.R;

class SlideAnimationListener implements Animation.AnimationListener {
    final PhotoSelectItemClickListener owner;

    SlideAnimationListener(PhotoSelectItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.activity.inSubView = false;
        this.owner.activity.lv.clearAnimation();
        this.owner.activity.lv.setVisibility(View.INVISIBLE);
        // With the folder selector shown, the button goes back to its plain icon; otherwise the
        // folder container is shown again.
        if (this.owner.activity.isDirSelectorShowed) {
            this.owner.activity.selectDirBtn.setImageResource(R.drawable.ps_ic_select_dir);
        } else {
            this.owner.activity.findViewById(R.id.selectDoc_container).setVisibility(View.VISIBLE);
        }
        // "#00000000" has zero alpha, so the photo container's background becomes fully
        // transparent.
        this.owner.activity.findViewById(R.id.piccontainer).setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

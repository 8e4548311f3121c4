/*
 * Handles a click on a row of the activity's list. The row's photo list is taken from the
 * activity's adapter, a camera entry may be put in front, and the photos are shown in a
 * PhotoGridFragment that is created on the first click and reused after that. Last, the title is
 * set to the folder name and lv starts its disappear animation, with a SlideAnimationListener
 * wrapping this listener.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import java.util.List;

import org.galmerix.lib.media.BMMediaItemRes;
import org.galmerix.lib.service.BMImageMediaItem;
import org.syneno.libadphotoselect.R;

class PhotoSelectItemClickListener implements AdapterView.OnItemClickListener {

    final SinglePhotoSelectorBase activity;

    PhotoSelectItemClickListener(SinglePhotoSelectorBase activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no adapter, the click is turned into a click on the selectDoc_container view, and
        // nothing else runs.
        if (this.activity.adapter == null) {
            this.activity.findViewById(R.id.selectDoc_container).performClick();
            return;
        }

        List res = (List)this.activity.adapter.getItem(position);
        // The camera entry goes at index 0 only when needCamera is set, the list is non-empty and
        // its first item is not already a camera item. A list that already starts with one is left
        // unchanged, and an empty list gets none.
        if (this.activity.needCamera && res.size() > 0 && !((BMImageMediaItem)res.get(0)).isCameraItem()) {
            BMMediaItemRes cameraItem = new BMImageMediaItem();
            cameraItem.setCameraItem(true);
            res.add(0, cameraItem);
        }

        this.activity.currentSelectedItem = position;
        // First click: the fragment is created, added to R.id.container and set up; setPhotos gets
        // false here and true on later clicks.
        if (this.activity.fragmentData == null) {
            this.activity.fragmentData = PhotoGridFragment.newInstance(this.activity.photoColumn, this.activity.adType, this.activity.photoRow);
            this.activity.getSupportFragmentManager().beginTransaction().add(R.id.container, this.activity.fragmentData).commitAllowingStateLoss();
            this.activity.fragmentData.setFixedGrid(true);
            this.activity.fragmentData.setContext(this.activity);
            this.activity.fragmentData.setChooseListener(this.activity);
            this.activity.fragmentData.setPhotos(res, false);
        } else {
            // Later clicks: the fragment's old adapter is released before the new photos are set,
            // and then the existing fragment is shown again.
            this.activity.fragmentData.releaseAdapter();
            this.activity.fragmentData.setContext(this.activity);
            this.activity.fragmentData.setPhotos(res, true);
            FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            transaction.show(this.activity.fragmentData);
            transaction.commitAllowingStateLoss();
        }

        this.activity.titleText.setText(this.activity.adapter.getFolderName(position));
        Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.bm_disappear);
        this.activity.lv.startAnimation(animation);
        animation.setAnimationListener(new SlideAnimationListener(this));
    }
}

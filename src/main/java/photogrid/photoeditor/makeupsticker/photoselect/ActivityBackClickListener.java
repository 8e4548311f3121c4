/*
 * Click handler for the back control: while the owner's inSubView flag is set it animates the list
 * away and clears the flag, otherwise it finishes the owner.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

class ActivityBackClickListener implements View.OnClickListener {
    final SinglePhotoSelectorBase owner;
    ActivityBackClickListener(SinglePhotoSelectorBase selectorBase){
        owner=selectorBase;
    }
    @Override
    public void onClick(View v) {
        if(owner.inSubView){
            owner.hideListAnimated();
            owner.inSubView=false;
        }else {
            owner.finish();
        }
    }
}

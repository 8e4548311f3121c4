/*
 * Handles the vertical sticker chooser for CollageActivity. Chosen stickers are checked against a
 * total cap of 8, and each is then loaded through BMWBImageRes with an ImageLoadListener2, which
 * adds the bitmap to collageView. Choosing a group opens the material detail screen for a result
 * with request code 1911, and a refresh opens the material library with code 1638. A reset or an
 * empty choice shows the bottom panel again.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.stickervertical.VerStickerView;

/** Listener for the vertical sticker chooser. */
class StickerListener implements VerStickerView.OnStickerChooseListener {
    StickerListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        activity.hideOverlays();
        activity.bottomPanel.setVisibility(View.VISIBLE);
        activity.restoreBottomPanel();
    }

    @Override
    public void onStickersChosen(List<BMWBRes> stickers) {
        // An empty list shows the bottom panel and top bar again but does not return. It then
        // passes the cap check and loads nothing.
        if (stickers.size() == 0) {
            activity.hideOverlays();
            activity.bottomPanel.setVisibility(View.VISIBLE);
            activity.topBar.setVisibility(View.VISIBLE);
        }
        // Stickers already on the collage and the new batch are counted together; a batch that
        // would take the total past 8 is rejected whole.
        if (activity.collageView.getStickerCount() + stickers.size() > 8) {
            // The resource string is formatted with the cap of 8 as its argument.
            String msg = String.format(activity.getResources().getString(2131689917), 8);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is cast to BMWBImageRes without a check. Each load gets its own callback, so
        // the bitmaps arrive one by one, in no fixed order.
        for (BMWBImageRes stickerRes : (List<BMWBImageRes>) (List) stickers) {
            stickerRes.load(activity, new ImageLoadListener2(this));
        }
    }

    @Override
    public void onGroupChosen(StickerGroup stickerGroup) {
        Intent intent = new Intent(activity, StickerMaterialDetail.class);
        intent.putExtra("sticker", stickerGroup);
        intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        activity.startActivityForResult(intent, 1911);
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent(activity, MaterialLibraryActivity.class);
        intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        activity.startActivityForResult(intent, 1638);
    }

    final CollageActivity activity;
}

/*
 * Handles the vertical sticker panel's callbacks for the square editor. Reset clears overlays and
 * restores the text view, bottom panel and image layout. A chosen batch is loaded only if the
 * shown stickers plus the batch stay within 10, and each resource loads its bitmap through a
 * callback that holds this listener. Choosing a group opens its detail screen, and refresh opens
 * the material library; both start for a result with their own request codes.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.stickervertical.VerStickerView;

/** VerStickerView callbacks - handles reset, stickers chosen, group chosen (open detail), opening the material library */
class StickerPanelListener implements VerStickerView.OnStickerChooseListener {
    final SquareActivity activity;

    StickerPanelListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        activity.clearOverlays();
        activity.textView.setVisibility(View.VISIBLE);
        activity.showBottomPanel();
        activity.layoutImageView(activity.fitToScreen);
        activity.setTouchLocked(activity.fitToScreen);
    }

    @Override
    public void onStickersChosen(List<BMWBRes> resources) {
        // An empty batch clears all overlays and shows the text view and bottom panel, then goes
        // on to the count check and a loop with nothing to load.
        if (resources.size() == 0) {
            activity.clearOverlays();
            activity.textView.setVisibility(View.VISIBLE);
            activity.bottomPanel.setVisibility(View.VISIBLE);
        }

        ISShowTextStickerView showTxtView = (ISShowTextStickerView) activity.textView.getShowTextView();
        // This counts stickers already shown together with the new batch, so the total cannot
        // pass 10.
        if (showTxtView.getStickerCount() + resources.size() > 10) {
            // For example, 8 stickers shown plus 3 new makes 11, so the toast appears with 10
            // filled in.
            String str = String.format(activity.getResources().getString(R.string.cannot_add_sticker),
                    10);
            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
            // The whole batch is rejected, even when part of it would fit.
            return;
        }

        for (BMWBRes resource : resources) {
            ((BMWBImageRes) resource).loadImageBitmap(activity, new ResourceLoadCallback(this));
        }
    }

    @Override
    public void onGroupChosen(StickerGroup group) {
        Intent intent = new Intent(activity, StickerMaterialDetail.class);
        intent.putExtra("sticker", group);
        intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        // The request codes 1911 and 1638 differ, so the result handler can tell a group detail
        // result from a library result.
        activity.startActivityForResult(intent, 1911);
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent(activity, MaterialLibraryActivity.class);
        intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        activity.startActivityForResult(intent, 1638);
    }
}

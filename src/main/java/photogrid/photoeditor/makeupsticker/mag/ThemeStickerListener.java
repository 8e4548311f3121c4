/*
 * Reacts to the vertical sticker picker on behalf of ThemeActivity. Reset closes the panels and
 * shows the text layer again. Chosen stickers are added to the text layer's sticker view within a
 * limit of 10, each loaded through its own ImageLoadCallback. The group and refresh actions open
 * the material screens for a result.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.stickervertical.VerStickerView;

class ThemeStickerListener implements VerStickerView.OnStickerChooseListener {
    final ThemeActivity activity;
    ThemeStickerListener(ThemeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReset() {
        // Line drawing is switched off first, as in CloseDrawClickListener, before the panels are
        // reset and the text layer is shown.
        if (activity.magView != null && activity.magView.getDrawView() != null) {
            activity.magView.getDrawView().setDrawLinefalse();
        }
        activity.resetPanels();
        activity.textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickersChosen(List<BMWBRes> stickers) {
        // An empty choice closes the panels but does not return; the limit check passes and the
        // loop below has nothing to load.
        if (stickers.size() == 0) {
            activity.resetPanels();
            activity.textView.setVisibility(View.VISIBLE);
        }

        ISShowTextStickerView layout  = (ISShowTextStickerView) activity.textView.getShowTextView();
        int allStickerCount = layout.getStickerCount();
        // The whole batch is blocked when the existing stickers plus the new ones would exceed 10.
        if ((allStickerCount + stickers.size()) > 10) {
            // The toast text is formatted with the limit of 10. For example, 8 existing stickers
            // plus 3 chosen make 11, so all 3 are rejected rather than 2 of them being added.
            String message = String.format(activity.getResources().getString(2131689917), 10);
            Toast.makeText(activity, message , Toast.LENGTH_SHORT).show();
            return;
        }


        ISShowTextStickerView imageStickerView = layout;
        // The list is cast to BMWBImageRes without a check, so every chosen resource must be an
        // image resource or a ClassCastException is thrown.
        for (BMWBImageRes image : (List<BMWBImageRes>) (List) stickers) {
            image.getImageBitmap(activity, new ImageLoadCallback(this, imageStickerView));
        }
    }

    @Override
    public void onGroupChosen(StickerGroup group) {
        // Opens the detail screen for the chosen group, with FOR_RESULT_KEY set to true, for a
        // result under request code 1911.
        Intent i = new Intent(activity, StickerMaterialDetail.class);
        i.putExtra("sticker", group);
        i.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        activity.startActivityForResult(i, 1911);
    }

    @Override
    public void onRefresh() {
        // Opens the full material library in the same way, under request code 1638.
        Intent intent = new Intent(activity, MaterialLibraryActivity.class);
        intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        activity.startActivityForResult(intent, 1638);
    }
}

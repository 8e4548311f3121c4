/*
 * Responds to the sticker chooser. Reset clears the panels and shows the text view, chosen
 * stickers are loaded into the text sticker view up to a total of 10, and choosing a group or
 * refreshing opens a material screen for a result. Loading is asynchronous, and each image arrives
 * through its own TextStickerLoadCallback.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;

import java.util.List;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.stickervertical.VerStickerView;

class StickerPanelListener implements VerStickerView.OnStickerChooseListener {
    final TemplateFreeCollageActivityNew activity;
    StickerPanelListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        activity.clearPanels();
        activity.textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickersChosen(List<BMWBRes> list) {
        // An empty list clears the panels and then carries on; the limit check passes and the loop
        // adds nothing.
        if (list.size() == 0) {
            activity.clearPanels();
        }

        ISShowTextStickerView showTextView = (ISShowTextStickerView) activity.textView.getShowTextView();
        // Counts stickers already placed plus those chosen now. A total above 10 blocks.
        int stickerCount = showTextView.getStickerCount();
        // Example: 8 placed plus 3 chosen makes 11, so a toast shows and none of the 3 load; 8
        // plus 2 makes 10 and is accepted.
        if (stickerCount + list.size() > 10) {
            String format = String.format(activity.getResources().getString(R.string.toast_max_sticker), Integer.valueOf(10));
            Toast.makeText(activity, format, Toast.LENGTH_SHORT).show();
            return;
        }

        // The list is treated as BMWBImageRes items, so an entry of another type fails here with
        // ClassCastException.
        for (BMWBImageRes item : (List<BMWBImageRes>) (List) list) {
            item.loadImageAsync(activity, new TextStickerLoadCallback(this));
        }
    }

    @Override
    public void onGroupChosen(StickerGroup sticker) {
        Intent intent = new Intent(activity, StickerMaterialDetail.class);
        intent.putExtra("sticker", sticker);
        intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        // Both screens set the for-result flag; they use request codes 1911 and 1638.
        activity.startActivityForResult(intent, 1911);
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent(activity, MaterialLibraryActivity.class);
        intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        activity.startActivityForResult(intent, 1638);
    }

}

/*
 * Handles the sticker picker's events for MakeUpActivity. Tapping add, or choosing an empty list,
 * clears the bars and shows the text layer. A chosen batch is checked against the sticker cap and
 * then loaded one resource at a time, and each load's listener adds its bitmap to the sticker
 * view. Choosing a group opens its detail screen for a result. Closing the picker opens the
 * material library for a result.
 */
package photogrid.photoeditor.makeupsticker.activity;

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
import photogrid.photoeditor.makeupsticker.mupstickerui.MupStickerView;

class MakeUpListener implements MupStickerView.StickerChooseListener {
    final MakeUpActivity owner;

    MakeUpListener(MakeUpActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAddClicked() {
        owner.clearBars();
        owner.textView.setVisibility(View.VISIBLE);
        owner.showToolsLayer();
    }

    @Override
    public void onStickersChosen(List<BMWBRes> resources) {
        // An empty list resets the bars but does not return. It still passes the cap check, and
        // the loop then adds nothing.
        if (resources.size() == 0) {
            owner.clearBars();
            owner.textView.setVisibility(View.VISIBLE);
        }
        ISShowTextStickerView editStickerView = (ISShowTextStickerView)owner.textView.getShowTextView();
        // The existing count and the new batch are checked together before anything loads, so
        // the total cannot pass 10.
        if (editStickerView.getStickerCount() + resources.size() > 10) {
            // Example: with 8 stickers present and 3 chosen, 8 + 3 = 11 > 10, so a toast formatted
            // with 10 is shown and nothing is loaded.
            String msg = String.format(owner.getResources().getString(2131689917), 10);
            Toast.makeText(owner, msg, Toast.LENGTH_SHORT).show();
            return;
        }

        // The raw-list cast assumes every chosen resource is a BMWBImageRes. Each resource gets
        // its own StickerLoadListener.
        for (BMWBImageRes res : (List<BMWBImageRes>) (List) resources) {
            res.loadBitmap(owner, new StickerLoadListener(this));
        }
    }

    @Override
    public void onGroupChosen(StickerGroup group) {
        Intent intent = new Intent(owner, StickerMaterialDetail.class);
        intent.putExtra("sticker", group);
        intent.putExtra("from", "makeup");
        intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        // Request code 1911 differs from the 1638 used in onCloseClicked, so the two results can
        // be told apart.
        owner.startActivityForResult(intent, 1911);
    }


    @Override
    public void onCloseClicked() {
        Intent intent = new Intent(owner, MaterialLibraryActivity.class);
        intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
        intent.putExtra("table", "makeup");
        owner.startActivityForResult(intent, 1638);

    }
}

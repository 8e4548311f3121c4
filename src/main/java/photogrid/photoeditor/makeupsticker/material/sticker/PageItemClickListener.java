/*
 * Opens the sticker detail screen for a tapped banner page. It sends the matching StickerGroup,
 * marks the source as "sticker", and asks for a result only when the host library activity was
 * opened for a result.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.content.Intent;
import android.view.View;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;

class PageItemClickListener implements View.OnClickListener {
    final StickerPagerAdapter adapter;
    final int position;

    PageItemClickListener(StickerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed when the page is created, so it indexes stickerGroups as the list
        // stood at that moment.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.holder.getFragment().getActivity(), StickerMaterialDetail.class);
        intent.putExtra("sticker", adapter.holder.getFragment().stickerGroups.get(position));
        intent.putExtra("from", "sticker");
        // In library mode the flag tells the detail screen a result is expected, and the answer
        // comes back to the fragment's onActivityResult under request code 1639.
        if (adapter.holder.getFragment().fromLibrary) {
            intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
            adapter.holder.getFragment().startActivityForResult(intent, 1639);
        } else {
            adapter.holder.getFragment().startActivity(intent);
        }
    }
}

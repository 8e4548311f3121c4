/*
 * Opens an action dialog when a sticker row's "more" button is tapped. The dialog offers cancel
 * and delete; each button gets a listener that holds this object (for the holder and adapter) and
 * the dialog (so it can dismiss it).
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.app.AlertDialog;
import android.view.View;

import photogrid.photoeditor.makeupsticker.R;

class MoreClickListener implements View.OnClickListener {
    final StickerPickerFragment.StickerAdapter.StickerViewHolder holder;
    final StickerPickerFragment.StickerAdapter adapter;

    MoreClickListener(StickerPickerFragment.StickerAdapter.StickerViewHolder holder,StickerPickerFragment.StickerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }


    private void showMoreDialog() {
        // The dialog is built from the picker fragment's context, so the fragment must be attached
        // when the button is tapped.
        AlertDialog dialog = new AlertDialog.Builder(adapter.getFragment().getContext()).create();

        View moreActionPanel = View.inflate(adapter.getFragment().getContext(), R.layout.sticker_picker_more, null);
        moreActionPanel.findViewById(R.id.more_cancel).setOnClickListener(new DismissDialogListener(this, dialog));

        moreActionPanel.findViewById(R.id.more_delete).setOnClickListener(new DeleteConfirmListener(this,dialog));

        // The custom panel is set on the dialog window after show(). This replaces the
        // AlertDialog's own layout, which is installed when the dialog is first shown.
        dialog.show();
        dialog.getWindow().setContentView(moreActionPanel);
    }

    @Override
    public void onClick(View view) {
        showMoreDialog();
    }
}

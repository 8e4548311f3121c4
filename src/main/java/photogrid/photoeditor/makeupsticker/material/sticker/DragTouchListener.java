/*
 * Starts a drag-reorder of a sticker row in the picker as soon as its drag handle is touched.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    final StickerPickerFragment.StickerAdapter.StickerViewHolder holder;
    final StickerPickerFragment.StickerAdapter adapter;

    DragTouchListener(StickerPickerFragment.StickerAdapter.StickerViewHolder holder, StickerPickerFragment.StickerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch event, not only ACTION_DOWN, calls startDrag. Returning true consumes the
        // event so the view does no further touch handling.
        adapter.getFragment().startDrag(holder);
        return true;
    }
}

/*
 * Tints one border thumbnail with the selected color while a finger is down and restores white on
 * release or cancel. On release it also passes the row's position to the owning adapter's
 * listener, which must already be set.
 */
package meltavik.best.libcamera.thumbnail;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import meltavik.best.libcamera.R;

/**
 * Tints the border thumbnail while pressed and reports the selection on release.
 */
class BorderTouchListener implements View.OnTouchListener {
    final FrameBorderAdapter owner;
    final ImageView image;
    final int position;

    BorderTouchListener(FrameBorderAdapter owner, ImageView image, int position) {
        this.owner = owner;
        this.image = image;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            image.setColorFilter(owner.context.getResources().getColor(R.color.camera_border_selected_color));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            image.setColorFilter(Color.WHITE);
            owner.listener.onSelected(position);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            image.setColorFilter(Color.WHITE);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}

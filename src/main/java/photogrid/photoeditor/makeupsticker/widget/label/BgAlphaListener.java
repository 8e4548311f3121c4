/*
 * Turns the seek bar's progress into the background alpha of the editor's text view and redraws
 * it. Only progress changes are handled; touch start and stop do nothing.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.widget.SeekBar;

class BgAlphaListener implements SeekBar.OnSeekBarChangeListener {
    final BMEditTextView editTextView;

    BgAlphaListener(BMEditTextView view) {
        this.editTextView = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar,
                                  int progress, boolean fromUser) {
        // The value is inverted, so progress 0 gives alpha 255 and progress 55 gives alpha 200.
        this.editTextView.textView.setBgAlpha(255 - progress);
        this.editTextView.textView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

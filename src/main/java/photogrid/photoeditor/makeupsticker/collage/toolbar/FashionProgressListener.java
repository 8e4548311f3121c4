/*
 * Reports changes of the first seek bar to the fashion listener, reading the value from the view's
 * seekBar field. Since fromUser is ignored, programmatic changes are reported too; touch start and
 * stop do nothing.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.widget.SeekBar;

/** 
 * first progress bar change handler
 */
class FashionProgressListener implements SeekBar.OnSeekBarChangeListener{

	final CollageFashionView view;
	
	FashionProgressListener(CollageFashionView container){
		this.view = container;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (view.listener != null) {
			view.listener.onFirstProgressChanged(view.seekBar
					.getProgress());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

    }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

    }

}

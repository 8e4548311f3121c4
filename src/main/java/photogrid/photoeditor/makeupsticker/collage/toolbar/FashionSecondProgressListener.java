/*
 * Reports changes of the second seek bar to the fashion listener, reading the value from the
 * view's secondSeekBar field. Since fromUser is ignored, programmatic changes are reported too;
 * touch start and stop do nothing.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.widget.SeekBar;

/** 
 * second progress bar change handler
 */
class FashionSecondProgressListener implements SeekBar.OnSeekBarChangeListener{

	final CollageFashionView view;
	
	FashionSecondProgressListener(CollageFashionView container){
		this.view = container;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (view.listener != null) {
			view.listener.onSecondProgressChanged(view.secondSeekBar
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

package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Picks no adjusting The first icon and label are marked picked, the others not; the strength bar hides.
 */
class AdjustTabToggleClickListener extends AdjustTabClickListener {

	AdjustTabToggleClickListener(PIPOperationBar bar, ImageView pickedIcon, ImageView otherIcon, TextView pickedLabel, TextView otherLabel) {
		super(bar, pickedIcon, otherIcon, pickedLabel, otherLabel, View.INVISIBLE);
	}
}

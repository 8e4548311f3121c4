/*
 * Click handler for the two adjust tabs of the PIP bar. It marks the picked icon and label
 * selected, clears the other pair, and sets the strength bar's visibility. The five-argument
 * constructor shows the bar; the six-argument one lets a subclass pass another visibility.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Picks adjusting The first icon and label are marked picked, the others not.
 */
class AdjustTabClickListener implements View.OnClickListener {
	final PIPOperationBar bar;
	final ImageView pickedIcon;
	final ImageView otherIcon;
	final TextView pickedLabel;
	final TextView otherLabel;
	final int strengthVisibility;

	AdjustTabClickListener(PIPOperationBar bar, ImageView pickedIcon, ImageView otherIcon, TextView pickedLabel, TextView otherLabel) {
		this(bar, pickedIcon, otherIcon, pickedLabel, otherLabel, View.VISIBLE);
	}

	AdjustTabClickListener(PIPOperationBar bar, ImageView pickedIcon, ImageView otherIcon, TextView pickedLabel, TextView otherLabel, int strengthVisibility) {
		this.bar = bar;
		this.pickedIcon = pickedIcon;
		this.otherIcon = otherIcon;
		this.pickedLabel = pickedLabel;
		this.otherLabel = otherLabel;
		this.strengthVisibility = strengthVisibility;
	}

	@Override
	public void onClick(View v) {
		pickedIcon.setSelected(true);
		pickedLabel.setSelected(true);
		otherIcon.setSelected(false);
		otherLabel.setSelected(false);
		// bar.strengthBar is read on every click, so the bar must set it before the first tap.
		bar.strengthBar.setVisibility(strengthVisibility);
	}
}

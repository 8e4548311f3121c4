/*
 * Forwards a Cancel click to the bar's listener through onCancel and does nothing when no listener
 * is set.
 */
package photogrid.photoeditor.makeupsticker.bodyshaper;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final BodyShaperBar shaperBar;

	CancelClickListener(final BodyShaperBar bar) {
		this.shaperBar = bar;
	}

	@Override
	public void onClick(View v) {
		if (this.shaperBar.barControlListener != null)
			this.shaperBar.barControlListener.onCancel();
	}

}

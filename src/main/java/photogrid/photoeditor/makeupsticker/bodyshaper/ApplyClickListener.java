/*
 * When the bar has a listener, runs the bar's bulge filter over its original bitmap through
 * FilterHelper and hands the result to a BitmapCallback for delivery.
 */
package photogrid.photoeditor.makeupsticker.bodyshaper;

import android.view.View;

import org.galmerix.instafilter.FilterHelper;

class ApplyClickListener implements View.OnClickListener {

	final BodyShaperBar shaperBar;

	ApplyClickListener(final BodyShaperBar bar) {
		this.shaperBar = bar;
	}

	@Override
	public void onClick(View v) {
		// With no listener the bitmap is not filtered.
		if (this.shaperBar.barControlListener != null) {
			FilterHelper.filterBitmap(this.shaperBar.bitmap, this.shaperBar.bulgeFilter,
					new BitmapCallback(this));
		}
	}

}

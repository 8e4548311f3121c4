/*
 * Click handler for one row of the ratio picker: it selects the ratio of the SCALE constant at the
 * holder's current adapter position.
 */
package photogrid.photoeditor.makeupsticker.collage.view.mainOp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A tap on a ratio of the ratio picker selects that ratio.
 */
class BgFragment implements View.OnClickListener {
	final RecyclerView.ViewHolder holder;
	final ScaleView scaleView;

	BgFragment(RecyclerView.ViewHolder holder, ScaleView scaleView) {
		this.holder = holder;
		this.scaleView = scaleView;
	}

	@Override
	public void onClick(View v) {
		int position = holder.getAdapterPosition();
		ScaleView.SCALE[] scales = ScaleView.SCALE.values();
		// A position of -1 (no position) or one past the enum's end is ignored.
		if (position >= 0 && position < scales.length) {
			scaleView.selectScale(scales[position].scale);
		}
	}
}

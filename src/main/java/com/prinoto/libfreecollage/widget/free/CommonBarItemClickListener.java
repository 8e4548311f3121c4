/*
 * Handles a click on one item of ViewFreeCommonBar by marking that item's icon selected and then
 * reporting the item's fixed code to the bar's listener.
 */
package com.prinoto.libfreecollage.widget.free;

import android.view.View;
import android.widget.TextView;

class CommonBarItemClickListener
implements View.OnClickListener {
	
	final int position;
	final View view;
	final TextView label;
	final ViewFreeCommonBar bar;

	CommonBarItemClickListener(ViewFreeCommonBar v, View icon, TextView text,
			int pos) {
		bar = v;
		view = icon;
		label = text;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		// Without a listener set, the click neither selects the icon nor is reported.
		if(bar.commonClickListener != null){
			bar.setItemSelected(view, label, true);
			bar.commonClickListener.onCommonItemClicked(position);
		}
	}

};

/*
 * Adds an optional selected-cell background image to the cells that BgGroupAdapter builds, applied
 * after the base adapter has filled each cell.
 */
package org.galmerix.lib.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.galmerix.lib.resource.BMWBRes;

/**
 * The group adapter of the collage bars, which can also give the selected cell a background
 * image.
 */
public class BGGroupAdapter extends BgGroupAdapter {

	protected boolean useSelectBg = false;
	protected Bitmap selectBg;

	public BGGroupAdapter(Context context, BMWBRes[] resources) {
		super(context, resources);
	}

	public void setSelectBg(boolean use, Bitmap bg) {
		this.useSelectBg = use;
		this.selectBg = bg;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = super.getView(position, convertView, parent);
		// The image shows only while it is enabled, present and not recycled; every other cell,
		// reused ones included, has its background cleared to null.
		boolean selected = useSelectBg && selectBg != null && !selectBg.isRecycled()
				&& position == getSelectedPosition();
		cell.setBackground(selected ? new BitmapDrawable(context.getResources(), selectBg) : null);
		return cell;
	}
}

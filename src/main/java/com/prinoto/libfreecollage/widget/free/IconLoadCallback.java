/*
 * Receives the asynchronously loaded icon for one filter item and shows it in the list holder it
 * was requested for.
 */
package com.prinoto.libfreecollage.widget.free;

import android.graphics.Bitmap;

import org.galmerix.instafilter.FilterHelper;
import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.IconBitmapCallback;

class IconLoadCallback
implements IconBitmapCallback {
	
	final CollageTemplateAdapter adapter;
	final BMWBRes res;
	final CollageTemplateAdapter.ViewHolder holder;
	
	IconLoadCallback(CollageTemplateAdapter adapter, final BMWBRes res, CollageTemplateAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.res = res;
		this.holder = holder;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// When loading yields no bitmap, the icon is built instead by applying the item's filter
		// type to its plain icon; res must then be an InstaFilterItem.
		if(bitmap == null) {
			bitmap = FilterHelper.applyFilter(adapter.context, res.getIconBitmap(), 
					((InstaFilterItem)res).getFilterType());
		}
		if(bitmap != null) {
			holder.mainImage.setImageBitmap(bitmap);
		}
	}
	
}

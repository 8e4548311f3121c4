/*
 * Swaps a new bitmap into the callback's touch view when run, which happens after
 * TemplateBitmapCallback posts it to the template view, and recycles the bitmap it replaced.
 */
package photogrid.photoeditor.bcollage.view;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
	final TemplateBitmapCallback owner;
	final Bitmap newBitmap;

	SetBitmapRunnable(TemplateBitmapCallback bitmapCallback,
			Bitmap bitmap) {
		owner = bitmapCallback;
		newBitmap = bitmap;
	}

	@Override
	public void run() {
		// The old bitmap is read before it is replaced so that it can be recycled afterwards.
		Bitmap oldBitmap = owner.touch.getImageBitmap();
		owner.touch.setImageBitmap(newBitmap, false);
		// recycle the replaced bitmap unless it is the original source
		if (oldBitmap != null && oldBitmap != owner.bitmap
				&& !oldBitmap.isRecycled()) {
			oldBitmap.recycle();
		}
	}

}

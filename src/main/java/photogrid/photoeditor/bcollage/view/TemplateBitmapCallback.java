/*
 * Receives a processed bitmap for one template cell. When the result is null or recycled it falls
 * back to the original source bitmap, then posts the swap to the view's thread and records the
 * original-to-result pair in processedBitmaps.
 */
package photogrid.photoeditor.bcollage.view;

import android.graphics.Bitmap;

import org.galmerix.lib.resource.OnBitmapLoadedListener;
import org.galmerix.lib.collagelib.LibBMMaskImageViewTouch;

class TemplateBitmapCallback implements OnBitmapLoadedListener {

	final TemplateView templateView;
	final Bitmap bitmap;
	final LibBMMaskImageViewTouch touch;

	TemplateBitmapCallback(TemplateView view,
			Bitmap bitmap,
			LibBMMaskImageViewTouch touch) {
		templateView = view;
		this.bitmap = bitmap;
		this.touch = touch;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		Bitmap bm = bitmap;
		// With this fallback, processedBitmaps maps the source bitmap to itself.
		if ((bitmap == null || bitmap.isRecycled())) {
			bm = this.bitmap;
		}
		templateView.post(new SetBitmapRunnable(this, bm));
		templateView.processedBitmaps.put(this.bitmap, bm);
	}
}

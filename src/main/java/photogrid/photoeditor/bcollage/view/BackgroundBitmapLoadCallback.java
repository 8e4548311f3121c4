/*
 * Receives the bitmap loaded for one background resource and hands both to the template view to
 * apply, so the view knows which background the image belongs to.
 */
package photogrid.photoeditor.bcollage.view;

import android.graphics.Bitmap;

import org.galmerix.lib.onlineImage.ImageDownloader;

import photogrid.photoeditor.bcollage.resource.background.BackgroundResource;

class BackgroundBitmapLoadCallback implements ImageDownloader.OnImageLoadListener {

	final TemplateView templateView;
	final BackgroundResource background;

	BackgroundBitmapLoadCallback(TemplateView templateView,
			BackgroundResource bg) {
		this.templateView = templateView;
		this.background = bg;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		templateView.applyOnlineBackground(bitmap, background);
	}

	/**
	 * DownloadCallback shows the failure toast before calling this, so nothing more happens here.
	 */
	@Override
	public void onLoadFailed(Exception e) {
	}
}

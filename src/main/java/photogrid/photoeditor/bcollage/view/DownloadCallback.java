/*
 * Finishes a background download. On success it stores the saved path in preferences under the
 * file name, then decodes the file and passes the bitmap on only if a callback exists and the
 * template still shows a background with the same id. On failure it shows a toast and forwards the
 * error.
 */
package photogrid.photoeditor.bcollage.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import org.galmerix.lib.onlineImage.ImageDownloader;
import org.galmerix.lib.util.PreferencesUtil;

class DownloadCallback implements ImageDownloader.OnDownloadListener {

	final BackgroundDownloadTask download;

	DownloadCallback(BackgroundDownloadTask download) {
		this.download = download;
	}

	@Override
	public void onDownloadFailed(Exception e) {
		// Without a callback the failure is dropped and no toast appears.
		if (download.callback != null) {
			Toast.makeText(download.templateView.getContext(),
					"Fail to download!",
					Toast.LENGTH_LONG).show();
			download.callback.onLoadFailed(e);
		}
	}

	@Override
	public void onDownloadSucceeded(String path) {

		// The path is stored before the checks below, so it is recorded even when the bitmap is
		// not applied.
		PreferencesUtil.save(download.templateView.context,
				"PicsJoinBg",
				download.fileName,
				path);
		// only apply when the downloaded background is still the current one
		if (download.callback == null
				|| download.templateView.currentBackground.getBgId() != download.background
						.getBgId()) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		download.callback.onBitmapLoaded(bitmap);

	}
}

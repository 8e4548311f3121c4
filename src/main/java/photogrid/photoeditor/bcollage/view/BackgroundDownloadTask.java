/*
 * Handles the server reply to a background lookup: it parses the JSON body and, when its status is
 * 1, reads the image URL from the nested background object and downloads that image into the
 * temporary background folder under the given file name. The result goes to a DownloadCallback
 * built around this task, which reads the task's template view, file name, callback and background
 * once the download ends. A JSON error or a failed request shows a toast, while an empty reply or
 * a status other than 1 ends with no message.
 */
package photogrid.photoeditor.bcollage.view;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.galmerix.lib.net.HttpRequest;
import org.galmerix.lib.onlineImage.ImageDownloader;

import photogrid.photoeditor.bcollage.resource.background.BackgroundResource;

class BackgroundDownloadTask implements HttpRequest.OnResponseListener {

	final TemplateView templateView;
	final Context context;
	final String fileName;
	final ImageDownloader.OnImageLoadListener callback;
	final BackgroundResource background;

	BackgroundDownloadTask(TemplateView view, Context context,
			String fileName, ImageDownloader.OnImageLoadListener callback, BackgroundResource bg) {
		templateView = view;
		this.context = context;
		this.fileName = fileName;
		this.callback = callback;
		background = bg;
	}

	@Override
	public void onError(Exception exception) {
		Toast.makeText(templateView.getContext(), "Fail to download!",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onResponse(String response) {
		String urlStr = null;
		if (response == null || response.isEmpty()) {
			return;
		}
		try {
			JSONObject jobject = new JSONObject(response);
			// A missing or null status, or any value other than 1, stops here without telling the
			// user.
			if (jobject.isNull("status")
					|| jobject.getInt("status") != 1) {

				return;
			}
			// The background value is itself a JSON string, so it is parsed a second time before
			// url is read.
			jobject = new JSONObject(jobject.getString("background"));
			urlStr = jobject.getString("url");
			urlStr = urlStr.replace("\\", "");
			if (urlStr == null || urlStr.isEmpty()) {
				return;
			}
			ImageDownloader downloader = new ImageDownloader();
			File tmpDir = new File(BgConfig.tmpBgDir);
			// mkdirs also creates any missing parent folders of the temporary path.
			if (!tmpDir.exists()) {
				tmpDir.mkdirs();
			}
			downloader.download(context, urlStr, tmpDir.getAbsolutePath()
					+ File.separator + fileName, new DownloadCallback(
					BackgroundDownloadTask.this));

		} catch (JSONException jsonexception) {
			Toast.makeText(templateView.getContext(),
					"Fail to download!", Toast.LENGTH_LONG)
					.show();
			return;
		}
	}
}

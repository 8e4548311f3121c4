/*
 * Handles the HTTP reply that describes a background image. When the reply is JSON with status 1,
 * it reads the nested background URL, makes sure the temporary background directory exists, and
 * downloads the image there to a file named by fileName. The outcome goes to
 * BackgroundDownloadCallback, which reads this object's fields to check the resource against the
 * view's current one and to notify the image-load callback. Request failures and malformed JSON
 * show a toast. A null or empty reply, a missing status, or any status other than 1 is dropped
 * silently.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.galmerix.lib.http.HttpRequestTask;
import org.galmerix.lib.onlineImage.OnlineImageLoader;

import photogrid.photoeditor.bcollage.resource.background.BackgroundResource;
import photogrid.photoeditor.bcollage.view.BgConfig;

class BackgroundJsonListener implements HttpRequestTask.OnRequestListener {
    final SizeViewRename sizeView;

    final Context context;

    final String fileName;

    final OnlineImageLoader.OnImageLoadListener callback;

    final BackgroundResource resource;

    BackgroundJsonListener(final SizeViewRename view, final Context context, final String fileName,
                           final OnlineImageLoader.OnImageLoadListener callback, final BackgroundResource resource) {
        this.sizeView = view;
        this.context = context;
        this.fileName = fileName;
        this.callback = callback;
        this.resource = resource;
    }

    @Override
    public void onRequestFail(Exception e) {
        Toast.makeText(this.sizeView.getContext(), "Fail to download!",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestSuccess(String jsonStr) {
        if (jsonStr == null || jsonStr.isEmpty())
            return;

        try {
            JSONObject json = new JSONObject(jsonStr);
            if (!json.isNull("status")) {
                int status = json.getInt("status");
                if (status == 1) {
                    // The background entry is read as text and parsed again as its own object
                    // holding the url.
                    JSONObject bgInfo = new JSONObject(
                            json.getString("background"));
                    String url = bgInfo.getString("url");
                    // Backslashes are removed, so escaped slashes such as \/ become plain /.
                    url = url.replace("\\", "");
                    if (url != null && !url.isEmpty()) {
                        OnlineImageLoader downloader = new OnlineImageLoader();
                        File downloadLocation = new File(BgConfig.tmpBgDir);
                        if (!downloadLocation.exists())
                            downloadLocation.mkdirs();

                        // The file is saved as tmpBgDir/fileName. BackgroundDownloadCallback later
                        // stores this full path under fileName in preferences.
                        downloader
                                .downloadToFile(this.context, url,
                                        downloadLocation.getAbsolutePath() + "/"
                                                + this.fileName,
                                        new BackgroundDownloadCallback(this));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.sizeView.getContext(), "Fail to download!",
                    Toast.LENGTH_LONG).show();
        }
    }
}

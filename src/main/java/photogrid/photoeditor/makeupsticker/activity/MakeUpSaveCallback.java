package photogrid.photoeditor.makeupsticker.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.galmerix.lib.bitmap.output.save.SaveDoneListener;

/**
 * Makeup editor save result: after a plain save the interstitial shows and the image is shared
 * (MakeUpDelayedTask); after a save on exit the editor closes.
 */
class MakeUpSaveCallback implements SaveDoneListener {
	final MakeUpActivity activity;
	final boolean exitAfterSave;

	MakeUpSaveCallback(MakeUpActivity activity, boolean exitAfterSave) {
		this.activity = activity;
		this.exitAfterSave = exitAfterSave;
	}

	@Override
	public void onSaveDone(String path, Uri uri) {
		activity.resultUri = uri;
		if (exitAfterSave) {
			activity.finish();
			return;
		}
		new Handler(Looper.getMainLooper()).post(new MakeUpDelayedTask(this));
	}

	@Override
	public void onSaveFailed(Exception e) {
		Toast.makeText(activity, "Save failed", Toast.LENGTH_SHORT).show();
	}
}

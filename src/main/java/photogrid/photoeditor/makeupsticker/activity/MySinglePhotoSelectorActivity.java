package photogrid.photoeditor.makeupsticker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

import photogrid.photoeditor.makeupsticker.effect.pip.PIPMainActivity;
import photogrid.photoeditor.makeupsticker.effect.splash.SplashActivity;
import photogrid.photoeditor.makeupsticker.photoselect.SinglePhotoSelectorBase;

/**
 * Picks one photo for an effect. The "effect_info" bundle names it: "mode" 3 is PIP, 1 (blend) and
 * 2 (splash) open the splash editor; "index" is the item the effect starts on.
 */
public class MySinglePhotoSelectorActivity extends SinglePhotoSelectorBase {

	private static final int MODE_PIP = 3;

	private int mode;
	private int index;
	private boolean opened = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle info = getIntent().getBundleExtra("effect_info");
		if (info != null) {
			mode = info.getInt("mode");
			index = info.getInt("index");
		}
	}

	private void openEffect(Uri uri) {
		// Only the first pick is acted on, so repeated taps cannot start the effect twice.
		if (uri == null || opened) {
			return;
		}
		opened = true;
		Intent intent = new Intent(this, mode == MODE_PIP ? PIPMainActivity.class : SplashActivity.class);
		intent.putExtra("uri", uri);
		intent.putExtra("index", index);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCameraSelected() {
		// The base class reads the capture back from this file for request code 2.
		File capture = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
		capture.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capture));
		try {
			startActivityForResult(intent, 2);
		} catch (Exception e) {
			onPhotoFailed(e.toString());
		}
	}

	@Override
	public void onPhotoFileReady(Uri photoUri) {
		openEffect(photoUri);
	}

	@Override
	public void onPhotoPicked(Uri photoUri) {
		openEffect(photoUri);
	}

	@Override
	public void onPhotoUriReady(Uri photoUri) {
		openEffect(photoUri);
	}

	@Override
	public void onPhotoNotFound(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPhotoFailed(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}

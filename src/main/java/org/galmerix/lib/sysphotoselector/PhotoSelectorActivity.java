/*
 * Builds its screen in code: a back container above Camera and Gallery buttons, each starting a
 * system activity for a result under its own request code. A busy flag, set only after a start
 * succeeds, makes further taps do nothing until onResume calls onResetState, which also covers the
 * return from the picker or camera. Any exception while preparing or starting an intent goes to
 * onError as text and leaves busy clear, so the buttons stay usable. onActivityResult is not
 * overridden here; reading results under the two request codes falls to subclasses.
 */
package org.galmerix.lib.sysphotoselector;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import photogrid.photoeditor.makeupsticker.R;

/**
 * Picks a photo through the system: the gallery (request 1, the picked uri in the result) or the
 * camera (request 2, the shot written to .tmpb/capture.jpg on the external storage). Subclasses
 * handle the results and say where the photo goes.
 */
public abstract class PhotoSelectorActivity extends AppCompatActivity {
	/**
	 * Package-visible so code in this package can match results against the same codes.
	 */
	static final int GALLERY_REQUEST = 1;
	static final int CAMERA_REQUEST = 2;

	/**
	 * Null until onCreate runs, which is why setBackEnabled checks it.
	 */
	private View backView;
	private boolean busy = false;

	public abstract void onPictureSelected(Uri uri);

	public abstract void onPictureTaken(Uri uri);

	public abstract void onPictureCropped(Uri uri);

	public abstract void onError(String message);

	public abstract void onInfo(String message);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		FrameLayout back = new FrameLayout(this);
		// The container, not the text inside it, carries this id and is what setBackEnabled shows
		// or hides.
		back.setId(R.id.back_container);
		TextView backText = new TextView(this);
		backText.setText("<");
		backText.setTextColor(Color.BLACK);
		backText.setTextSize(24);
		// Raw pixels, not dp, so the touch area shrinks on denser screens.
		backText.setPadding(24, 12, 24, 12);
		back.addView(backText);
		root.addView(back, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		backView = back;
		root.addView(button("Camera", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCamera();
			}
		}));
		root.addView(button("Gallery", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openGallery();
			}
		}));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the picker or camera, which is what
		// re-enables the buttons after a pick.
		onResetState();
	}

	/** Shows or hides the back button. */
	public void setBackEnabled(boolean enabled) {
		if (backView != null) {
			backView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/** Lets the buttons start a pick again; a started pick blocks them until the screen resumes. */
	public void onResetState() {
		busy = false;
	}

	private Button button(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(listener);
		return button;
	}

	private void openGallery() {
		if (busy) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, GALLERY_REQUEST);
			// Set only after startActivityForResult returns, so a failed start never blocks the
			// buttons.
			busy = true;
		} catch (Exception e) {
			onError(e.toString());
		}
	}

	private void openCamera() {
		if (busy) {
			return;
		}
		try {
			// A fixed path: each shot overwrites the previous capture.
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
			// Creates the .tmpb folder if absent; a failure here is not checked and would surface
			// only when the camera writes.
			file.getParentFile().mkdirs();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, CAMERA_REQUEST);
			busy = true;
		} catch (Exception e) {
			onError(e.toString());
		}
	}
}

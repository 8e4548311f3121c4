package org.galmerix.instatextview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image button whose two images come from the assets: one for the normal state and one shown
 * while it is pressed or selected.
 */
public class BMSelectorImageView extends ImageView {
	private String imgPath;
	private String imgPressedPath;
	private Bitmap image;
	private Bitmap pressedImage;

	public BMSelectorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImgPath(String path) {
		imgPath = path;
	}

	public void setImgPressedPath(String path) {
		imgPressedPath = path;
	}

	private Bitmap decode(String path) {
		if (path == null) return null;
		InputStream in = null;
		try {
			in = getContext().getAssets().open(path);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/** Reads both images and shows them by state; a missing pressed image reuses the normal one. */
	public void loadImage() {
		releaseImage();
		image = decode(imgPath);
		pressedImage = decode(imgPressedPath);
		StateListDrawable states = new StateListDrawable();
		if (pressedImage != null) {
			BitmapDrawable pressed = new BitmapDrawable(getResources(), pressedImage);
			states.addState(new int[]{android.R.attr.state_pressed}, pressed);
			states.addState(new int[]{android.R.attr.state_selected}, pressed);
		}
		if (image != null) states.addState(new int[0], new BitmapDrawable(getResources(), image));
		setImageDrawable(states);
	}

	/** Drops the images and frees their memory. */
	public void releaseImage() {
		setImageDrawable(null);
		if (image != null && !image.isRecycled()) image.recycle();
		if (pressedImage != null && !pressedImage.isRecycled()) pressedImage.recycle();
		image = null;
		pressedImage = null;
	}
}

package org.galmerix.lib.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * A named resource with an icon and an optional caption. The icon is read from the place its
 * LocationType names: an app resource id (RES), a file in the assets (ASSERT, also FILTERED,
 * whose icon is filtered afterwards), or a file on storage (CACHE, ONLINE).
 */
public class BMWBRes {

	public enum LocationType {
		ASSERT,
		CACHE,
		ONLINE,
		RES,
		FILTERED
	}

	protected Context context;
	private String name;
	private String iconFileName;
	private int iconID;
	private LocationType iconType;
	private boolean isShowText = false;
	private String showText;
	private int textColor = 0;
	private int textBgColor = 0;
	private boolean isSetTextBgColor = false;
	private boolean isCircle = false;

	public void setContext(Context context) {
		this.context = context;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The id of a resource comes from its name, so two items for the same name compare equal.
	 */
	public int getResourceId() {
		return name == null ? 0 : name.hashCode();
	}

	public String getIconFileName() {
		return iconFileName;
	}

	public void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	public void setIconID(int iconID) {
		this.iconID = iconID;
	}

	public LocationType getIconType() {
		return iconType;
	}

	public void setIconType(LocationType iconType) {
		this.iconType = iconType;
	}

	public boolean getIsShowText() {
		return isShowText;
	}

	public void setIsShowText(boolean isShowText) {
		this.isShowText = isShowText;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}

	/**
	 * 0 means no colour was set, and the list keeps its own text colour.
	 */
	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getTextBgColor() {
		return textBgColor;
	}

	public void setTextBgColor(int textBgColor) {
		this.textBgColor = textBgColor;
		this.isSetTextBgColor = true;
	}

	public boolean isSetTextBgColor() {
		return isSetTextBgColor;
	}

	public boolean isCircle() {
		return isCircle;
	}

	public void setCircle(boolean circle) {
		this.isCircle = circle;
	}

	/**
	 * Filtered icons are made off the list's thread, so a list asks for them through
	 * getAsyncIconBitmap.
	 */
	public boolean getAsyncIcon() {
		return iconType == LocationType.FILTERED;
	}

	/**
	 * Returns null without a context or when the icon cannot be read.
	 */
	public Bitmap getIconBitmap() {
		if (context == null || iconType == null) {
			return null;
		}
		switch (iconType) {
			case RES:
				return decodeResource(context, iconID);
			case ASSERT:
			case FILTERED:
				return decodeAsset(context, iconFileName);
			case CACHE:
			case ONLINE:
				return iconFileName == null ? null : BitmapFactory.decodeFile(iconFileName);
		}
		return null;
	}

	public void getAsyncIconBitmap(IconBitmapCallback callback) {
		Bitmap bitmap = getIconBitmap();
		if (callback != null) {
			callback.onBitmapReady(bitmap);
		}
	}

	public void getAsyncIconBitmap(OnResImageLoadListener listener) {
		Bitmap bitmap = getIconBitmap();
		if (listener != null) {
			listener.onImageLoadFinish(bitmap);
		}
	}

	/**
	 * Decodes an image resource; a drawable that is no image file (a shape, a colour) is drawn
	 * into a bitmap of its own size. Null for an unknown id.
	 */
	private static Bitmap decodeResource(Context context, int resId) {
		if (resId == 0) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			Drawable drawable = context.getResources().getDrawable(resId);
			int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 64;
			int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 64;
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(new Canvas(bitmap));
			return bitmap;
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	/**
	 * Decodes a file from the assets; null when it is missing or not an image.
	 */
	protected static Bitmap decodeAsset(Context context, String fileName) {
		if (fileName == null || fileName.length() == 0) {
			return null;
		}
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}

package lib.common.edit.model;

import android.graphics.Bitmap;

/**
 * What an edit bar works on: the picture being edited.
 */
public class BarConfig {
	protected final Bitmap source;

	public BarConfig(Bitmap source) {
		this.source = source;
	}
}

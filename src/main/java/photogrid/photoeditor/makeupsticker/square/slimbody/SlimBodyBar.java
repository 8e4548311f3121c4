package photogrid.photoeditor.makeupsticker.square.slimbody;

import android.content.Context;
import android.graphics.Bitmap;

import photogrid.photoeditor.makeupsticker.square.stretch.StretchBar;

/**
 * Slims the body: the stretch bar turned sideways, narrowing the band between the two vertical
 * guide lines.
 */
public class SlimBodyBar extends StretchBar {

	public SlimBodyBar(Context context, Bitmap bitmap) {
		super(context, bitmap, true);
		bandStart = 0.3f;
		bandEnd = 0.7f;
		refresh();
	}
}

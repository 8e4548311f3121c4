/*
 * Makes one gradient background item for each two-colour pair in COLORS, in array order. Each item
 * paints the same top-to-bottom gradient for both its icon and its background, ignoring the size,
 * scale and source bitmap it is given.
 */
package photogrid.photoeditor.makeupsticker.background.item;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The gradient backgrounds of the background panel.
 */
public class BgGradientRes {

	/**
	 * Each row holds a start and an end ARGB colour, all fully opaque; adding a row here adds an
	 * item.
	 */
	private static final int[][] COLORS = {
			{0xFFFF9A9E, 0xFFFAD0C4}, {0xFFA18CD1, 0xFFFBC2EB}, {0xFFFAD0C4, 0xFFFFD1FF},
			{0xFFFFECD2, 0xFFFCB69F}, {0xFF84FAB0, 0xFF8FD3F4}, {0xFFA6C0FE, 0xFFF68084},
			{0xFF43E97B, 0xFF38F9D7}, {0xFF4FACFE, 0xFF00F2FE}, {0xFFFA709A, 0xFFFEE140},
			{0xFF30CFD0, 0xFF330867}, {0xFF667EEA, 0xFF764BA2}, {0xFFF6D365, 0xFFFDA085}
	};

	/**
	 * One item a gradient, top to bottom.
	 */
	static class GradientItem extends BackgroundItem {
		private final int[] colors;

		GradientItem(int[] colors) {
			this.colors = colors;
		}

		private void apply(View view) {
			// A fresh drawable is made on each call, so no two views share one drawable's state.
			GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			// An ImageView gets the gradient as its content, any other view gets it as its
			// background, and a null view is skipped.
			if (view instanceof ImageView) {
				((ImageView) view).setImageDrawable(drawable);
			} else if (view != null) {
				view.setBackground(drawable);
			}
		}

		@Override
		public void loadIcon(View targetView, int reqSize, int reqScale, Bitmap sourceBitmap) {
			apply(targetView);
		}

		@Override
		public void loadBackground(View targetView, int reqSize, int reqScale, Bitmap sourceBitmap) {
			apply(targetView);
		}
	}

	public static Collection<BackgroundItem> getItems() {
		List<BackgroundItem> items = new ArrayList<>();
		for (int[] colors : COLORS) {
			items.add(new GradientItem(colors));
		}
		return items;
	}
}

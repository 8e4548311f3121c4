/*
 * Builds an overlay crop screen in code and adds it to the given root, or to the activity's
 * content view when root is null. It reads the photo from BitmapHolder.bitmap once and shows it in
 * CropView, between a Cancel/OK bar and a row of ratio presets from CropPresetList; a preset click
 * resets the frame to that ratio. OK maps the frame back to photo pixels, passes a new cropped
 * bitmap to the listener and removes the overlay. Cancel and back only remove it. release also
 * disposes the presets and drops the photo and the listener.
 */
package photogrid.photoeditor.makeupsticker.widget.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import org.galmerix.lib.bitmap.BitmapHolder;

/**
 * The crop screen of the square editor, laid over the editor rather than started as an
 * activity. It crops BitmapHolder.bitmap with a frame that is dragged by its corners or moved
 * whole, free or held to the ratio picked from CropPresetList, and hands the result to the
 * OnResultBmpListener.
 */
public class CropActivity extends FrameLayout {

	public interface OnResultBmpListener {
		void onBitmapCropped(Bitmap bitmap);
	}

	private ViewGroup root;
	private Bitmap bitmap;
	private OnResultBmpListener listener;
	private CropView cropView;
	private CropPresetList presets;

	public CropActivity(Activity activity, ViewGroup root) {
		super(activity);
		this.root = root != null ? root : (ViewGroup) activity.findViewById(android.R.id.content);
		this.bitmap = BitmapHolder.bitmap;
		setBackgroundColor(Color.BLACK);
		// Clickable, so touches that reach this overlay stop here instead of falling through to
		// the views beneath it.
		setClickable(true);
		int pad = dp(12);

		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		FrameLayout bar = new FrameLayout(activity);
		TextView cancel = new TextView(activity);
		cancel.setText("Cancel");
		cancel.setTextColor(Color.WHITE);
		cancel.setPadding(pad, pad, pad, pad);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		bar.addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
		TextView ok = new TextView(activity);
		ok.setText("OK");
		ok.setTextColor(Color.WHITE);
		ok.setPadding(pad, pad, pad, pad);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		bar.addView(ok, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
		column.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));

		cropView = new CropView(activity);
		// Weight 1 with zero height gives the crop view whatever is left between the 50 dp bar and
		// the 72 dp preset row. Its onSizeChanged then fits the photo into that space.
		column.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		HorizontalScrollView scroll = new HorizontalScrollView(activity);
		LinearLayout row = new LinearLayout(activity);
		scroll.addView(row);
		presets = new CropPresetList(activity);
		for (int i = 0; i < presets.getCount(); i++) {
			row.addView(createPresetView(activity, presets.getItem(i)), new LinearLayout.LayoutParams(dp(64), dp(64)));
		}
		column.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(72)));

		if (this.root != null) {
			this.root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	private View createPresetView(Context context, Map<String, Object> item) {
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER);
		ImageView icon = new ImageView(context);
		if (item.get("image") instanceof Bitmap) {
			icon.setImageBitmap((Bitmap) item.get("image"));
		}
		cell.addView(icon, new LinearLayout.LayoutParams(dp(32), dp(32)));
		TextView text = new TextView(context);
		text.setText(String.valueOf(item.get("text")));
		text.setTextColor(Color.WHITE);
		text.setTextSize(10);
		cell.addView(text);
		// An item without an Integer id gets 2, which ratioOf treats as free cropping, like any id
		// it does not list.
		final int id = item.get("id") instanceof Integer ? (Integer) item.get("id") : 2;
		cell.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cropView.setRatio(ratioOf(id));
			}
		});
		return cell;
	}

	/**
	 * Width to height of a preset id; 0 means free. 1 keeps the photo's own shape.
	 */
	private float ratioOf(int id) {
		// For example, a 3000x2000 photo under id 1 gives 1.5. With no photo, id 1 falls back to
		// free.
		switch (id) {
			case 1:
				return bitmap == null ? 0f : (float) bitmap.getWidth() / bitmap.getHeight();
			case 3:
				return 1f;
			case 4:
				return 4f / 3f;
			case 5:
				return 3f / 4f;
			case 6:
				return 16f / 9f;
			case 7:
				return 9f / 16f;
			case 8:
				return 1.618f;
			default:
				return 0f;
		}
	}

	private int dp(int v) {
		// Truncates, so 12 dp at density 2.625 becomes 31 px.
		return (int) (v * getResources().getDisplayMetrics().density);
	}

	public void setOnResultBmpListener(OnResultBmpListener listener) {
		this.listener = listener;
	}

	private void confirm() {
		Rect crop = cropView.getCropInBitmap();
		// Nothing is sent when the photo is gone or the frame maps to an empty rect, but the
		// screen still closes.
		if (bitmap != null && !bitmap.isRecycled() && crop != null && crop.width() > 0 && crop.height() > 0) {
			// getCropInBitmap has already clipped the crop to the photo, so these bounds stay
			// inside it.
			Bitmap result = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
			if (listener != null) {
				listener.onBitmapCropped(result);
			}
		}
		close();
	}

	private void close() {
		// Removing the view from its parent is all that closing does. A second call finds no
		// parent and does nothing.
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	/**
	 * Back closes the crop screen while it is shown; false when it is already closed.
	 */
	public boolean handleBack() {
		if (getParent() == null) {
			return false;
		}
		close();
		return true;
	}

	public void release() {
		// After this the bitmap is null, so CropView draws nothing and confirm sends nothing.
		close();
		if (presets != null) {
			presets.dispose();
		}
		bitmap = null;
		listener = null;
	}

	/**
	 * The photo fitted into the view, darkened outside the crop frame.
	 */
	private class CropView extends View {
		/**
		 * imageRect is where the fitted photo lies in view pixels. frame is the crop rectangle in
		 * the same coordinates, and drag keeps it inside imageRect.
		 */
		private final RectF imageRect = new RectF();
		private final RectF frame = new RectF();
		private final Paint dim = new Paint();
		private final CropFrameDrawable frameDrawable;
		/**
		 * A ratio of 0 means free. dragMode 0 means no drag, 1 to 4 a corner and 5 a move.
		 */
		private float ratio = 0f;
		private int dragMode = 0;
		private float lastX;
		private float lastY;

		CropView(Context context) {
			super(context);
			dim.setColor(Color.argb(150, 0, 0, 0));
			frameDrawable = new CropFrameDrawable(context);
		}

		void setRatio(float ratio) {
			this.ratio = ratio;
			// The frame is rebuilt from the photo area, so picking a preset discards any earlier
			// drag.
			resetFrame();
			invalidate();
		}

		private void resetFrame() {
			frame.set(imageRect);
			// Gives the largest frame of this ratio that fits the photo area, centred. For
			// example, a 900x600 area at 16/9 gives h = 506.25, which fits. At 9/16 h would be
			// 1600, so h becomes 600 and w becomes 337.5.
			if (ratio > 0) {
				float w = imageRect.width();
				float h = w / ratio;
				if (h > imageRect.height()) {
					h = imageRect.height();
					w = h * ratio;
				}
				frame.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
						imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
			}
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			if (bitmap == null || bitmap.isRecycled()) {
				return;
			}
			// Fits the whole photo and leaves 10% spare. For example, a 1000x1200 view with a
			// 2000x1000 photo gives min(0.5, 1.2) x 0.9 = 0.45, so the photo is drawn 900x450 from
			// (50,375) to (950,825).
			float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()) * 0.9f;
			float bw = bitmap.getWidth() * scale;
			float bh = bitmap.getHeight() * scale;
			imageRect.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
			// Every size change also resets the frame to the new photo area.
			resetFrame();
		}

		Rect getCropInBitmap() {
			if (bitmap == null || imageRect.width() <= 0) {
				return null;
			}
			// One factor serves both axes because the photo was fitted with the same x and y
			// scale. For example, 2000/900 ≈ 2.22, so a frame left edge 90 px inside the photo
			// area maps to x = 200.
			float scale = bitmap.getWidth() / imageRect.width();
			int left = Math.round((frame.left - imageRect.left) * scale);
			int top = Math.round((frame.top - imageRect.top) * scale);
			Rect r = new Rect(left, top, left + Math.round(frame.width() * scale), top + Math.round(frame.height() * scale));
			// Rounding can go one pixel past the photo; intersect trims the rect to the photo's
			// bounds.
			r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			return r;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (bitmap == null || bitmap.isRecycled()) {
				return;
			}
			canvas.drawBitmap(bitmap, null, imageRect, null);
			// Four dim bands: full width above and below the frame, then left and right of it
			// between its top and bottom, so no area is darkened twice.
			canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, dim);
			canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, dim);
			canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, dim);
			canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, dim);
			// The drawable's bounds grow by half a corner handle on each side, so the handles are
			// centred on the frame's corners.
			int hw = frameDrawable.getCornerHandleWidth() / 2;
			int hh = frameDrawable.getCornerHandleHeight() / 2;
			frameDrawable.setBounds((int) frame.left - hw, (int) frame.top - hh, (int) frame.right + hw, (int) frame.bottom + hh);
			frameDrawable.draw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			// Each corner is hit within a 40 dp square around it.
			float touch = 40 * getResources().getDisplayMetrics().density;
			switch (event.getActionMasked()) {
				// The corners are tested in this order, so when the hit squares overlap on a small
				// frame the earlier corner wins. A press outside the frame and away from every
				// corner drags nothing.
				case MotionEvent.ACTION_DOWN:
					// 1..4 drag a corner (top-left, top-right, bottom-right, bottom-left), 5 moves.
					if (near(x, y, frame.left, frame.top, touch)) {
						dragMode = 1;
					} else if (near(x, y, frame.right, frame.top, touch)) {
						dragMode = 2;
					} else if (near(x, y, frame.right, frame.bottom, touch)) {
						dragMode = 3;
					} else if (near(x, y, frame.left, frame.bottom, touch)) {
						dragMode = 4;
					} else {
						dragMode = frame.contains(x, y) ? 5 : 0;
					}
					frameDrawable.setShowHandles(dragMode != 0);
					break;
				case MotionEvent.ACTION_MOVE:
					// The delta is measured from the previous event, because lastX and lastY are
					// stored at the end of every event.
					drag(x - lastX, y - lastY);
					invalidate();
					break;
				// Up, cancel and any other action end the drag.
				default:
					dragMode = 0;
					frameDrawable.setShowHandles(false);
					invalidate();
					break;
			}
			// Stored for every action, so the first move is measured from the down position.
			lastX = x;
			lastY = y;
			// Takes the whole gesture, even when the press missed the frame.
			return true;
		}

		private boolean near(float x, float y, float px, float py, float d) {
			return Math.abs(x - px) < d && Math.abs(y - py) < d;
		}

		private void drag(float dx, float dy) {
			float min = 60 * getResources().getDisplayMetrics().density;
			if (dragMode == 5) {
				// A move is clamped so the frame stays inside the photo. For example, with the
				// frame 10 px from the photo's left edge, a dx of -25 becomes -10.
				dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
				dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
				frame.offset(dx, dy);
				return;
			}
			if (dragMode == 0) {
				return;
			}
			// Works on a copy, so a rejected step leaves frame as it was.
			RectF f = new RectF(frame);
			if (dragMode == 1 || dragMode == 4) {
				f.left += dx;
			} else {
				f.right += dx;
			}
			if (dragMode == 1 || dragMode == 2) {
				f.top += dy;
			} else {
				f.bottom += dy;
			}
			if (ratio > 0) {
				// The height follows the width, anchored at the corner opposite the dragged one.
				float h = f.width() / ratio;
				// For example, at 4/3 a width of 400 gives a height of 300.
				if (dragMode == 1 || dragMode == 2) {
					f.top = f.bottom - h;
				} else {
					f.bottom = f.top + h;
				}
			}
			// A step that would make a side shorter than 60 dp, or push the frame out of the
			// photo, is dropped whole. The frame then stops instead of being clipped.
			if (f.width() >= min && f.height() >= min && imageRect.contains(f)) {
				frame.set(f);
			}
		}
	}
}

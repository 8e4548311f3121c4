/*
 * Layer of single-line text strips that the user can drag up and down, delete with a long press,
 * and later render into a bitmap. A touch listener feeds every event to a GestureDetector, and
 * onDown picks the strip under the finger. Later scroll, long-press and double-tap callbacks act
 * on that strip. Strips span the full width and are 30dp high, and dragging only changes their top
 * margin. drawContent repaints each strip onto another canvas, scaling layer coordinates to that
 * canvas and replacing inline emoji markers with bitmaps.
 */
package photogrid.photoeditor.makeupsticker.collage.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;

public class DragSnapView extends RelativeLayout {

	/**
	 * Package-private so the gesture listener can report double taps; while null, double taps are
	 * ignored.
	 */
	SnapListener snapListener;
	private Context context;

	private class SnapGestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Strip found under the last down event, or null; shared by every later callback of the
		 * same gesture.
		 */
		private DragSnapTextView pressedView;

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Any exception thrown by the listener is swallowed here, and the gesture handling
			// carries on.
			try {
				if (pressedView != null && snapListener != null) {
					snapListener.onTextViewDoubleTap(pressedView);
				}
			} catch (Exception ex) {

			}
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Every gesture starts here, so the strip chosen now is the one later scroll,
			// long-press and double-tap events act on.
			pressedView = findTextViewAt(e.getX(), e.getY());
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (pressedView != null) {
				showDeleteDialog(pressedView);
			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				final float distanceX, final float distanceY) {
			if (pressedView != null) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pressedView
						.getLayoutParams();
				// distanceY is the old y minus the new y, so subtracting it moves the strip with
				// the finger: a finger moving down 20px gives distanceY -20 and raises topMargin
				// by 20.
				params.topMargin = (int) (params.topMargin - distanceY);

				// Clamp so the whole strip stays inside, because bottomOffset is also the strip
				// height: on a 600px-high layer with a 90px offset, topMargin stays in 0..510.
				if (params.topMargin < 0) {
					params.topMargin = 0;
				}
				if (params.topMargin > getHeight() - bottomOffset) {
					params.topMargin = getHeight() - bottomOffset;
				}
				pressedView.setLayoutParams(params);
				invalidate();
			}
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			return true;
		}
	}

	private class SnapTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The hit test runs before the detector sees the event; returning false when no strip
			// is under the touch leaves the event to the layer's normal handling.
			boolean isFindTextView = findTextViewAt(event.getX(), event.getY()) != null;
			gestureDetector.onTouchEvent(event);
			return isFindTextView;
		}

	}

	private GestureDetector gestureDetector;

	public DragSnapView(Context context, AttributeSet attr) {
		super(context, attr);
		this.setOnTouchListener(new SnapTouchListener());
		this.context = context;
		gestureDetector = new GestureDetector(getContext(),new SnapGestureListener());
		// 30dp in pixels; used both as each strip's height and as the bottom limit for dragging.
		bottomOffset = DisplayUtil.dip2px(context,30);
	}

	private int bottomOffset;

	/**
	 * Returns the first DragSnapTextView child, in child order, whose hit box contains the point,
	 * or null. The box starts at the strip's margins, is 10dp narrower on the right and 10dp
	 * taller below: at 3x density, a 1080x90 strip at topMargin 300 accepts y from 300 to 420 and
	 * x below 1050.
	 */
	public DragSnapTextView findTextViewAt(float x, float y) {

		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = this.getChildAt(i);
			if (child instanceof DragSnapTextView) {
				DragSnapTextView textView = (DragSnapTextView) child;

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView
						.getLayoutParams();
				int additionY = DisplayUtil.dip2px(getContext(), 10);

				RectF rectf = new RectF(params.leftMargin, params.topMargin,
						params.leftMargin + textView.getWidth() - additionY,
						params.topMargin + textView.getHeight() + additionY);
				if (rectf.contains(x, y)) {
					return textView;
				}
			}
		}
		return null;
	}

	/**
	 * Size in sp, shared by addTextView for the on-screen text and by drawContent, so the rendered
	 * text follows the same size.
	 */
	private int textSize = 19;

	/**
	 * Reads each strip's layout margins and measured size, so it needs a laid-out layer; the
	 * canvas may be any size.
	 */
	public void drawContent(Canvas canvas) {
		float emojiSize = DisplayUtil.dip2px(context, 25);
		Matrix m = new Matrix();
		// Maps layer coordinates to canvas coordinates: a 540px-wide layer drawn onto a 1080px
		// canvas scales by 2, so a strip at topMargin 100 and 90px high becomes the band 200..380.
		m.setScale(canvas.getWidth() / (float) this.getWidth(),
				canvas.getHeight() / (float) this.getHeight());

		TextBgResource bgRes = new TextBgResource(context);

		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = this.getChildAt(i);
			if (child instanceof DragSnapTextView) {

				RelativeLayout.LayoutParams srcParams = (RelativeLayout.LayoutParams) child
						.getLayoutParams();
				DragSnapTextView textView = (DragSnapTextView) child;

				float src[] = { srcParams.leftMargin, srcParams.topMargin,
						srcParams.leftMargin + child.getWidth(),
						srcParams.topMargin + child.getHeight() };
				m.mapPoints(src);

				Paint paint = new Paint();
				paint.setColor(textView.getDragSnapTextViewTextColor());
				paint.setAntiAlias(true);
				// 根据所给缩放矩阵转换半径
				paint.setTextSize(m.mapRadius(DisplayUtil.sp2px(getContext(), textSize)));
				paint.setTextAlign(Paint.Align.CENTER);

				Paint bgPaint = new Paint();
				bgPaint.setStyle(Paint.Style.FILL);
				bgPaint.setColor(textView
						.getDragSnapTextViewTextBackgroundColor());
				bgPaint.setAntiAlias(true);

                // The background fill covers the whole mapped strip rectangle before any text is
                // drawn on it.
                Rect bgRect = new Rect((int) src[0], (int) src[1], (int) src[2], (int) src[3]);
                canvas.drawRect(bgRect, bgPaint);

                // The baseline y below centres the font's top-to-bottom box in the band: with band
                // top 200, height 180, fontMetric.top -40 and bottom 10, y = 200 + (180 - 40 - 10)
                // / 2 + 40 = 305.
                Paint.FontMetricsInt fontMetric = paint.getFontMetricsInt();
                // 得到文本绘图对齐到viewrect的最下方Y坐标
                int y = bgRect.top + (bgRect.height()
                        + fontMetric.top - fontMetric.bottom) / 2 - fontMetric.top;

                // segments containing "[aurona_" end with a three digit emoji index
                int totalWidth = 0;
                // Splitting on the closing marker leaves each emoji's opening marker and index at
                // the end of a segment: "Hi[aurona_012_aurona]!" becomes "Hi[aurona_012" and "!".
                String tmpStr = "" + textView.getText();
                String[] keyStrs = tmpStr.split("_aurona]");
                if (keyStrs != null && keyStrs.length > 0) {
                    for (int j = 0; j < keyStrs.length; j++) {
                        String keyStr = keyStrs[j];
                        if (keyStr.contains("[aurona_")) {
                            // The marker and index take 11 characters, so any text before them is
                            // measured as text, and each emoji adds dip2px of 25 times the
                            // band-to-strip width ratio.
                            if (keyStr.length() > 11) {
                                totalWidth += paint.measureText(keyStr.substring(0, keyStr
                                        .length() - 11));

                                totalWidth += DisplayUtil.dip2px(getContext(),
                                        (int) (bgRect.width() * 25.0f / child.getWidth()));
                            } else {
                                totalWidth += DisplayUtil.dip2px(getContext(),
                                        (int) (bgRect.width() * 25.0f / child.getWidth()));
                            }
                        } else {
                            totalWidth += paint.measureText(keyStr);
                        }
                    }

                }

				// Centres the run: with a 1080px band and 600px of content, drawing starts at x
				// 240.
				float startX = (bgRect.width() - totalWidth) / 2.0f;
				if (keyStrs != null && keyStrs.length > 0) {
					for (int j = 0; j < keyStrs.length; j++) {
						String keyStr = keyStrs[j];
						if (keyStr.contains("[aurona_")) {
							int temPos, end;
							try {
								// For "Hi[aurona_012", temPos is 2, so "Hi" is drawn first; the
								// paint is centre-aligned, hence each piece is drawn at startX
								// plus half its width.
								temPos = keyStr.indexOf("[aurona_");
							} catch (Exception ex) {
								continue;
							}
							try {
								if (temPos > 0) {
									String s = keyStr.substring(0, temPos);
									float w = paint.measureText(s);
									canvas.drawText(s, startX + w / 2, y, paint);
									startX += w;
								}

								// The last three characters are the emoji index: "012" parses to
								// 12; a non-numeric tail throws and the rest of the segment is
								// skipped.
								int pos = Integer.parseInt(keyStr.substring(
										keyStr.length() - 3, keyStr.length()));

								BgFragment rsrc = bgRes.getResource(pos);

								// The emoji side is 25dp scaled by the same band-to-strip ratio as
								// the text, and the bitmap is centred vertically in the band.
								int emojiWidth = (int) (bgRect.width()
										* emojiSize / child.getWidth());
								final Bitmap emojiBmp = rsrc
										.getBitmap(emojiWidth, emojiWidth);
								int emojiy = bgRect.top + (int) ((bgRect.height() - emojiBmp
										.getHeight()) / 2.0f);
								if (emojiBmp != null && !emojiBmp.isRecycled()) {
									canvas.drawBitmap(emojiBmp, startX, emojiy,
											null);
									startX += emojiBmp.getWidth();
									if (emojiBmp != null
											&& !emojiBmp.isRecycled()) {
										// Recycled once drawn; the next emoji segment calls
										// getBitmap again for its own bitmap.
										emojiBmp.recycle();
									}
								}

								// skip the marker and its three digit index
								end = temPos + 11;

								// end skips past the marker and index; for "Hi[aurona_012" end is
								// 13, equal to the length, so nothing trails.
								if (end < keyStr.length()) {
									String s = keyStr.substring(end,
											keyStr.length() - 1);
									float w = paint.measureText(s);
									canvas.drawText(s, startX + w / 2, y, paint);
									startX += w;
								}

							} catch (Exception ex) {
								continue;
							}
						} else {
							// Plain segments are drawn whole and advance startX by their width.
							float w = paint.measureText(keyStr);
							canvas.drawText(keyStr, startX + w / 2, y, paint);
							startX += w;
						}
					}

				}
			}
		}
	}

	/**
	 * Adds a full-width, 30dp strip pinned to the top with margin 0, where it may cover a strip
	 * not yet dragged away; its text is single-line and centred.
	 */
	public void addTextView(CharSequence cs, int color, int backGroundColor) {
		TextView textView = new DragSnapTextView(context, color, backGroundColor);
		textView.setText(cs);
		textView.setTextSize(textSize);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);

		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				bottomOffset);
		params.addRule(ALIGN_PARENT_TOP);
		params.topMargin = 0;
		addView(textView, params);
	}

	/**
	 * Checks by identity among DragSnapTextView children only; a null argument gives false.
	 */
	public boolean hasTextView(DragSnapTextView textView) {
		if (textView != null) {
			int childCount = this.getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View child = this.getChildAt(i);
				if (child instanceof DragSnapTextView) {
					if (textView == child) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The confirm and cancel handlers both get this layer, and the confirm handler also gets the
	 * strip that was long-pressed.
	 */
	protected void showDeleteDialog(final DragSnapTextView textView) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(R.string.hint_info_sure_to_delete_the_effect);
		builder.setTitle(R.string.txt_delete_effect);
		builder.setPositiveButton(R.string.txt_ok,
				new DeleteConfirmClickListener(this, textView));
		builder.setNegativeButton(R.string.btn_cancel,
				new DeleteCancelClickListener(this));
		builder.create().show();
	}

	/**
	 * Removes the first child that is this exact strip and returns true; returns false for null or
	 * for a strip not in this layer.
	 */
	public boolean removeTextView(final DragSnapTextView textView) {
		if (textView != null) {
			int childCount = this.getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View child = this.getChildAt(i);
				if (child instanceof DragSnapTextView) {
					if (textView == child) {
						this.removeView(textView);
						return true;
					}
				}
			}
		}
		return false;

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public SnapListener getOnSnapListener() {
		return snapListener;
	}

	public void setOnSnapListener(SnapListener snapListener) {
		this.snapListener = snapListener;
	}

	/**
	 * onTextViewDoubleTap receives the strip found under a double tap.
	 */
	public static interface SnapListener {
		public void onTextViewDoubleTap(DragSnapTextView textView);

		public void onDismiss();
	}

}

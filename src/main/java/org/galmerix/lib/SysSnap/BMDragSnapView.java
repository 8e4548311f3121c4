/*
 * Lets callers work with the base layer's text strips as plain TextViews. Strip queries pass only
 * DragSnapTextView instances on to the base overloads and return false for any other view. A
 * listener of this class's own interface is wrapped so the base listener's callbacks reach it.
 */
package org.galmerix.lib.SysSnap;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import photogrid.photoeditor.makeupsticker.collage.view.DragSnapTextView;
import photogrid.photoeditor.makeupsticker.collage.view.DragSnapView;

/**
 * The collage's layer of draggable text strips (DragSnapView), for callers that hold the strips
 * as TextViews.
 */
public class BMDragSnapView extends DragSnapView {

	public interface SnapListener {
		void onTextViewDoubleTap(TextView textView);

		void onDismiss();
	}

	public BMDragSnapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Draws the text strips onto canvas, for the saved image. */
	public void drawOnCanvas(Canvas canvas) {
		drawContent(canvas);
	}

	public boolean hasTextView(TextView textView) {
		// The instanceof test also makes null give false; the cast selects the base
		// DragSnapTextView overload instead of calling this method again.
		return textView instanceof DragSnapTextView && hasTextView((DragSnapTextView) textView);
	}

	public boolean removeTextView(TextView textView) {
		return textView instanceof DragSnapTextView && removeTextView((DragSnapTextView) textView);
	}

	public void setOnSnapListener(final SnapListener listener) {
		// A null listener clears the base listener instead of being wrapped.
		setOnSnapListener(listener == null ? null : new DragSnapView.SnapListener() {
			@Override
			public void onTextViewDoubleTap(DragSnapTextView textView) {
				// The strip is passed on as a TextView, which the casts above show it to be.
				listener.onTextViewDoubleTap(textView);
			}

			@Override
			public void onDismiss() {
				listener.onDismiss();
			}
		});
	}
}

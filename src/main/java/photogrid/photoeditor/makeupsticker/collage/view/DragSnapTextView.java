/*
 * Text strip that keeps its own text and background colors as fields beside the TextView state.
 * The constructor applies both to the view, but the setters only update the stored values, which
 * DragSnapView.drawContent reads when it renders the strip.
 */
package photogrid.photoeditor.makeupsticker.collage.view;

import android.content.Context;
import android.widget.TextView;

/**
 * text strip with its own text and background color
 */
public class DragSnapTextView extends TextView {
	private int backgroundColor;
	private int textColor;

	public DragSnapTextView(Context context, int textColor, int backgroundColor) {
		super(context);
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
		this.setTextColor(textColor);
		this.setBackgroundColor(backgroundColor);
	}

	public int getDragSnapTextViewTextBackgroundColor() {
		return backgroundColor;
	}

	public int getDragSnapTextViewTextColor() {
		return textColor;
	}

	public void setDragSnapTextViewTextBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setDragSnapTextViewTextColor(int textColor) {
		this.textColor = textColor;
	}
}

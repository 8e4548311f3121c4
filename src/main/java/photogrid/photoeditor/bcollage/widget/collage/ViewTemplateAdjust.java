/*
 * Builds a translucent black bar in code holding two white text buttons: Resize at the start edge
 * and Close at the end edge, both vertically centred. Each click goes to a listener object that is
 * given this view, so those listeners reach the panel through it.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The collage's adjust panel: a resize strip and a button that hides the panel.
 */
public class ViewTemplateAdjust extends FrameLayout {

	public static final String TAG = "ViewTemplateAdjust";

	public ViewTemplateAdjust(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.argb(200, 0, 0, 0));
		// Twelve density-independent pixels, e.g. 36 px at density 3.0; the cast truncates any
		// fraction toward zero.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		TextView resize = new TextView(context);
		resize.setText("Resize");
		resize.setTextColor(Color.WHITE);
		resize.setPadding(pad, pad, pad, pad);
		resize.setOnClickListener(new TemplateAdjustClickListener(this));
		addView(resize, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
		TextView hide = new TextView(context);
		hide.setText("Close");
		hide.setTextColor(Color.WHITE);
		hide.setPadding(pad, pad, pad, pad);
		hide.setOnClickListener(new TemplateAdjustHideListener(this));
		addView(hide, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
	}
}

/*
 * A dialog that edits one color as an HSV triple. The constructor converts the starting color into
 * hsv, fills both the old and new swatches with it, and attaches touch listeners to the hue strip
 * and the saturation/brightness panel and click listeners to cancel and confirm, each given this
 * dialog. The setters write hsv, and getColor converts it back to an ARGB int. The two update
 * methods place the hue cursor and the target marker from hsv and the measured view sizes, so they
 * give meaningful positions only after layout.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.galmerix.lib.util.DisplayUtil;
import org.syneno.libcolorphoto.R;

public class ColorPickerDialog extends Dialog {

	public interface ColorPickerListener {
		public void onColorSelected(int color);

		public void onConfirm();
	}

	private Context context;

	/**
	 * Overwritten in the constructor with 280 dp converted to pixels.
	 */
	private int dialogWidth = 668;
	private int dialogHeight;
	private int fallbackHeight = 334;

	View hueView;
	ColorPickerShowView satBriView;
	private ImageView cursorView;
	private ImageView targetView;
	private View oldColorView;
	View newColorView;

	private ViewGroup viewContainer;

	ColorPickerListener listener;

	/**
	 * Hue in [0, 360), saturation and value in [0, 1], as filled by Color.colorToHSV; the picked
	 * color is held only here.
	 */
	private float[] hsv = new float[3];

	public ColorPickerDialog(Context context, int color, ColorPickerListener listener) {
		super(context, R.style.color_picker_dialog);
		this.context = context;
		this.listener = listener;

		setContentView(R.layout.cp_lib_color_picker_dialog);

		Window window = getWindow();

		dialogWidth = DisplayUtil.dpToPx(context, 280.0f);
		dialogHeight = DisplayUtil.dpToPx(context, 350.0f);

		// The window is sized to 280 x 350 dp and centered.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.x = 0;
		params.y = 0;
		params.width = dialogWidth;
		params.height = dialogHeight;
		params.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
		window.setAttributes(params);

		getWindow().setBackgroundDrawableResource(R.color.template_tool_bar_bg);

		Color.colorToHSV(color, hsv);

		hueView = findViewById(R.id.color_picker_viewHue);
		satBriView = (ColorPickerShowView) findViewById(R.id.color_picker_viewSatBri);
		cursorView = (ImageView) findViewById(R.id.color_picker_cursor);
		oldColorView = findViewById(R.id.color_picker_warnaLama);

		newColorView = findViewById(R.id.color_picker_warnaBaru);

		targetView = (ImageView) findViewById(R.id.color_picker_target);

		viewContainer = (ViewGroup)findViewById(R.id.color_picker_view_container);

		// Passes the starting hue to the panel before any touch happens.
		satBriView.setHue(getHue());

		// Both swatches start with the original color; of the two, only newColorView is
		// package-visible.
		oldColorView.setBackgroundColor(color);
		newColorView.setBackgroundColor(color);

		hueView.setOnTouchListener(new HueTouchListener(this));

		satBriView.setOnTouchListener(new SaturationTouchListener(this));

		findViewById(R.id.color_picker_cancel).setOnClickListener(new CancelClickListener(this));

		findViewById(R.id.color_picker_confirm).setOnClickListener(new ConfirmClickListener(this));
	}

	final void setHue(float hue) {
		hsv[0] = hue;
	}

	final void setSaturation(float saturation) {
		hsv[1] = saturation;
	}

	/**
	 * Rebuilds an opaque ARGB int from hsv on each call, so the alpha of the starting color is not
	 * kept.
	 */
	final int getColor() {
		return Color.HSVToColor(hsv);
	}

	final void setBrightness(float brightness) {
		hsv[2] = brightness;
	}

	final float getHue() {
		return hsv[0];
	}

	private float getSaturation() {
		return hsv[1];
	}

	private float getBrightness() {
		return hsv[2];
	}

	/**
	 * Maps hue right to left across the strip with x = width - hue * width / 360. With width 360,
	 * hue 90 gives x 270; hue 0 would give x = width and is wrapped to 0. The cursor is then
	 * centered on x and on the strip's top edge.
	 */
	protected void updateCursorPosition() {
		float cursorX = hueView.getMeasuredWidth() - getHue()
				* hueView.getMeasuredWidth() / 360;
		if (cursorX == hueView.getMeasuredWidth()) {
			cursorX = 0;
		}
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cursorView
				.getLayoutParams();
		layoutParams.leftMargin = (int) (cursorX + hueView.getLeft() - Math
				.floor(cursorView.getMeasuredWidth() / 2));
		layoutParams.topMargin = (int) (hueView.getTop() - Math
				.floor(cursorView.getMeasuredHeight() / 2));
		cursorView.setLayoutParams(layoutParams);
	}

	/**
	 * Saturation runs left to right and brightness runs inverted from top to bottom. With a 200 x
	 * 200 panel, s 0.25 and v 0.75 give x 50 and y 50. The container padding is subtracted from
	 * both margins.
	 */
	protected void updateTargetPosition() {
		float satX = getSaturation() * satBriView.getMeasuredWidth();

		float briY = (1.f - getBrightness()) * satBriView.getMeasuredHeight();

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) targetView
				.getLayoutParams();
		layoutParams.leftMargin = (int) (satX + satBriView.getLeft() - Math
				.floor(targetView.getMeasuredWidth() / 2) - viewContainer
				.getPaddingLeft());
		layoutParams.topMargin = (int) (briY + satBriView.getTop() - Math
				.floor(targetView.getMeasuredHeight() / 2) - viewContainer
				.getPaddingTop());
		targetView.setLayoutParams(layoutParams);
	}

}

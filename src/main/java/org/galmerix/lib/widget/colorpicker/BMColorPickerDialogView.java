/*
 * Builds a vertical HSV colour editor in which the preview, the sliders and the hex field all go
 * through showColor, which holds the current colour. Slider moves rebuild the colour from hue,
 * saturation, value and alpha. Hex edits parse the text and move the sliders to match.
 * initialColor is the colour that reset returns to; setColor and confirm replace it, and confirm
 * also hands the colour to the listener.
 */
package org.galmerix.lib.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.galmerix.lib.color.picker.OnColorChangedListener;

/**
 * The content of a colour picker dialog: a preview of the colour, sliders for hue, saturation,
 * brightness and (optionally) alpha, and an optional field for the hex value. The listener hears
 * the colour when confirm is called; reset goes back to the colour the view was opened with.
 */
public class BMColorPickerDialogView extends LinearLayout {

	private final View preview;
	private final SeekBar hueBar;
	private final SeekBar saturationBar;
	private final SeekBar valueBar;
	private final SeekBar alphaBar;
	private final TextView alphaLabel;
	private final EditText hexField;
	private int initialColor;
	private int color;
	/**
	 * Set only while showColor runs, so the slider and text listeners ignore the changes it makes
	 * and do not feed them back.
	 */
	private boolean updating = false;
	private OnColorChangedListener listener;

	public BMColorPickerDialogView(Context context, int initialColor) {
		super(context);
		setOrientation(VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);

		preview = new View(context);
		addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, padding * 3));
		hueBar = addBar(context, "H", 360);
		saturationBar = addBar(context, "S", 100);
		valueBar = addBar(context, "V", 100);
		alphaLabel = new TextView(context);
		alphaLabel.setText("A");
		addView(alphaLabel);
		alphaBar = new SeekBar(context);
		alphaBar.setMax(255);
		alphaBar.setOnSeekBarChangeListener(barListener);
		addView(alphaBar);

		hexField = new EditText(context);
		hexField.setSingleLine(true);
		// Nine characters hold a "#" plus eight hex digits, alpha first.
		hexField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
		hexField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (updating) {
					return;
				}
				try {
					// A missing "#" is added, so "FF0000" reads as opaque red. Text that
					// parseColor rejects throws and leaves the colour unchanged.
					showColor(Color.parseColor(s.toString().startsWith("#") ? s.toString() : "#" + s), true);
				} catch (IllegalArgumentException e) {
					// Not a full colour yet: keep the last one.
				}
			}
		});
		addView(hexField);

		this.initialColor = initialColor;
		showColor(initialColor, true);
	}

	private SeekBar addBar(Context context, String label, int max) {
		TextView text = new TextView(context);
		text.setText(label);
		addView(text);
		SeekBar bar = new SeekBar(context);
		bar.setMax(max);
		bar.setOnSeekBarChangeListener(barListener);
		addView(bar);
		return bar;
	}

	/**
	 * Field initializers run before the constructor body, so this listener is set before addBar
	 * attaches it, even though it is declared later.
	 */
	private final SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (updating) {
				return;
			}
			// The hue slider's 0 to 360 is used as degrees. The saturation and value sliders run 0
			// to 100 and are scaled to 0 to 1, so 50 gives 0.5.
			float[] hsv = new float[] { hueBar.getProgress(), saturationBar.getProgress() / 100f,
					valueBar.getProgress() / 100f };
			// The sliders already hold these values, so they are not moved. Moving them would
			// round them back from the colour and could nudge them.
			showColor(Color.HSVToColor(alphaBar.getProgress(), hsv), false);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	private void showColor(int newColor, boolean moveBars) {
		color = newColor;
		updating = true;
		preview.setBackgroundColor(newColor);
		if (moveBars) {
			float[] hsv = new float[3];
			Color.colorToHSV(newColor, hsv);
			// Values are rounded to slider steps. For example, hue 200.4 gives 200 and saturation
			// 0.456 gives 46.
			hueBar.setProgress(Math.round(hsv[0]));
			saturationBar.setProgress(Math.round(hsv[1] * 100));
			valueBar.setProgress(Math.round(hsv[2] * 100));
			alphaBar.setProgress(Color.alpha(newColor));
		}
		// While the field has focus the user is typing, so the text is left alone.
		if (!hexField.hasFocus()) {
			// Prints all 32 bits as eight uppercase digits, so opaque red gives #FFFF0000.
			hexField.setText(String.format("#%08X", newColor));
		}
		updating = false;
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows this colour and makes it the one reset goes back to.
	 */
	public void setColor(int color) {
		this.initialColor = color;
		showColor(color, true);
	}

	/**
	 * With the slider hidden the colour is fully opaque.
	 */
	public void setAlphaSliderVisible(boolean visible) {
		alphaLabel.setVisibility(visible ? VISIBLE : GONE);
		alphaBar.setVisibility(visible ? VISIBLE : GONE);
		if (!visible) {
			// The OR sets the alpha byte to 255 and keeps the RGB bits. initialColor is not
			// changed.
			showColor(color | 0xFF000000, true);
		}
	}

	public void setHexValueEnabled(boolean enabled) {
		hexField.setVisibility(enabled ? VISIBLE : GONE);
	}

	public void confirm() {
		// The confirmed colour becomes the one that reset returns to.
		initialColor = color;
		if (listener != null) {
			listener.onColorChanged(color);
		}
	}

	public void reset() {
		showColor(initialColor, true);
	}
}

package org.galmerix.lib.widget.colorgradient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The content of a gradient dialog: a preview of a linear gradient between the given colours
 * and a slider that turns its direction in steps of 45 degrees. A tap on the preview swaps the
 * ends. reset and resetGradient go back to the colours and direction it was built with.
 */
public class BMColorGradientDialogView extends LinearLayout {

	private static final GradientDrawable.Orientation[] ORIENTATIONS = {
			GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TR_BL,
			GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.BR_TL,
			GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BL_TR,
			GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.TL_BR };

	private final int[] initialColors;
	private int[] colors;
	private int orientation = 0;
	private final View preview;
	private final SeekBar directionBar;

	public BMColorGradientDialogView(Context context, int[] colors) {
		super(context);
		setOrientation(VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		this.initialColors = colors.clone();
		this.colors = colors.clone();

		preview = new View(context);
		preview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int[] swapped = new int[BMColorGradientDialogView.this.colors.length];
				for (int i = 0; i < swapped.length; i++) {
					swapped[i] = BMColorGradientDialogView.this.colors[swapped.length - 1 - i];
				}
				BMColorGradientDialogView.this.colors = swapped;
				updatePreview();
			}
		});
		addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, padding * 8));

		directionBar = new SeekBar(context);
		directionBar.setMax(ORIENTATIONS.length - 1);
		directionBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				orientation = progress;
				updatePreview();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		addView(directionBar);
		updatePreview();
	}

	private void updatePreview() {
		preview.setBackground(getGradientDrawable());
	}

	/**
	 * A new drawable each call, so the caller may keep it.
	 */
	public GradientDrawable getGradientDrawable() {
		return new GradientDrawable(ORIENTATIONS[orientation], colors.clone());
	}

	public void resetGradient() {
		colors = initialColors.clone();
		orientation = 0;
		directionBar.setProgress(0);
		updatePreview();
	}

	public void reset() {
		resetGradient();
	}
}

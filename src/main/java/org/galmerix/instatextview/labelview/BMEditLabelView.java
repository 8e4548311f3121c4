/*
 * Builds, in code, a panel with Cancel and OK buttons, a multi-line text field, scrolling rows of
 * font samples and colour swatches, Bold, Italic and Shadow boxes, and a size bar. setTextDrawer
 * loads a BMTextDrawer into these controls and shows the view with the keyboard. finish writes the
 * controls back into that same drawer, then either adds or refreshes a sticker, or hands the
 * drawer to the text view. cancel writes nothing. The font row is rebuilt from BMInstaTextView's
 * typeface list every time a drawer is loaded.
 */
package org.galmerix.instatextview.labelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.galmerix.instatextview.textview.BMInstaTextView;
import org.galmerix.instatextview.textview.BMShowTextStickerView;
import org.galmerix.lib.text.BMTextDrawer;

/**
 * The text editor: the user types the text and picks its font, colour, size, bold, italic and
 * shadow; OK writes them into the BMTextDrawer, Cancel leaves it as it was. Editing a label (a
 * sticker view is set) puts the label on the stickers itself; editing a text hands the drawer to
 * the text view's finishEditText.
 */
public class BMEditLabelView extends FrameLayout {
	private BMInstaTextView instaTextView;
	/**
	 * When this is set, a cancelled label edit reopens this list instead of ending label editing.
	 */
	private BMListLabelView listLabelView;
	/**
	 * Whether this is set decides which path finish and cancel take: label editing when it is set,
	 * text editing when it is null.
	 */
	private BMShowTextStickerView surfaceView;
	/**
	 * This is the drawer being edited. It is written to in place on OK, and it stays null until
	 * setTextDrawer gets a non-null drawer.
	 */
	private BMTextDrawer drawer;
	/**
	 * When true, OK adds the drawer as a new sticker; when false, OK only refreshes the stickers
	 * that are already shown.
	 */
	private boolean addFlag = true;
	private final EditText input;
	private final LinearLayout fontRow;
	private final CheckBox bold, italic, shadow;
	private final SeekBar size;
	/**
	 * These index into BMInstaTextView.getTfList and BMTextDrawer.COLORS. Taps change them, and
	 * finish reads them.
	 */
	private int fontIndex, colorIndex;
	/**
	 * Stays false until a swatch is tapped after the last load, so OK keeps the drawer's own
	 * colour when no colour was picked.
	 */
	private boolean colorChosen;

	public BMEditLabelView(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		int pad = (int) (8 * density);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(0xEE222222);
		panel.setPadding(pad, pad, pad, pad);
		// The panel sits at the top of the frame and wraps its height.
		addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

		LinearLayout buttons = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		panel.addView(buttons);

		input = new EditText(context);
		// The multi-line flag lets the text contain line breaks, and finish stores them as typed.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		input.setTextColor(Color.WHITE);
		input.setHintTextColor(Color.LTGRAY);
		input.setHint("Text");
		panel.addView(input);

		fontRow = new LinearLayout(context);
		panel.addView(scroller(fontRow));

		LinearLayout colorRow = new LinearLayout(context);
		// Makes one 36dp swatch for each entry of BMTextDrawer.COLORS; the index each handler
		// captures is the value finish writes.
		for (int i = 0; i < BMTextDrawer.COLORS.length; i++) {
			View swatch = new View(context);
			swatch.setBackgroundColor(BMTextDrawer.COLORS[i]);
			final int index = i;
			swatch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					colorIndex = index;
					colorChosen = true;
					// The swatch's parent is colorRow, so only the swatches are rescaled.
					markSelected((ViewGroup) v.getParent(), v);
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density));
			lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
			colorRow.addView(swatch, lp);
		}
		panel.addView(scroller(colorRow));

		LinearLayout styleRow = new LinearLayout(context);
		bold = check(styleRow, "Bold");
		italic = check(styleRow, "Italic");
		shadow = check(styleRow, "Shadow");
		panel.addView(styleRow);

		size = new SeekBar(context);
		// A maximum of 70, with the 10 that setTextDrawer subtracts and finish adds back, covers
		// text sizes 10 to 80. For example, a drawer size of 25 puts the bar at 15.
		size.setMax(70);
		panel.addView(size);
	}

	/**
	 * Wraps a row so that rows wider than the panel can scroll sideways.
	 */
	private HorizontalScrollView scroller(View row) {
		HorizontalScrollView scroll = new HorizontalScrollView(getContext());
		scroll.addView(row);
		return scroll;
	}

	private CheckBox check(LinearLayout row, String label) {
		CheckBox box = new CheckBox(getContext());
		box.setText(label);
		box.setTextColor(Color.WHITE);
		row.addView(box);
		return box;
	}

	/** The chosen item of a row is drawn a little smaller, so it stands out from the others. */
	private static void markSelected(ViewGroup row, View chosen) {
		// Every other child in the row goes back to full size, so only one item looks chosen at a
		// time.
		for (int i = 0; i < row.getChildCount(); i++) {
			View child = row.getChildAt(i);
			child.setScaleX(child == chosen ? 0.75f : 1f);
			child.setScaleY(child == chosen ? 0.75f : 1f);
		}
	}

	private void buildFontRow() {
		// Removing the old samples first stops the row from gaining another full set on each load.
		fontRow.removeAllViews();
		List<Typeface> fonts = BMInstaTextView.getTfList();
		// A null list gives an empty row; finish then leaves the drawer's font as it is.
		int count = fonts == null ? 0 : fonts.size();
		for (int i = 0; i < count; i++) {
			TextView sample = new TextView(getContext());
			sample.setText("Aa");
			sample.setTextSize(22);
			sample.setTextColor(Color.WHITE);
			sample.setTypeface(fonts.get(i));
			sample.setPadding(16, 8, 16, 8);
			final int index = i;
			sample.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					fontIndex = index;
					// The text field previews the chosen font at once; the drawer only gets it on
					// OK.
					input.setTypeface(BMInstaTextView.getTfList().get(index));
					markSelected(fontRow, v);
				}
			});
			fontRow.addView(sample);
		}
	}

	public void setInstaTextView(BMInstaTextView instaTextView) {
		this.instaTextView = instaTextView;
	}

	public void setListLabelView(BMListLabelView listLabelView) {
		this.listLabelView = listLabelView;
	}

	/** Set when this view edits labels: OK then puts the label on these stickers. */
	public void setSurfaceView(BMShowTextStickerView surfaceView) {
		// When this is left null, the editor works on plain text instead, and OK goes to
		// finishEditText.
		this.surfaceView = surfaceView;
	}

	/**
	 * Must be set before OK. finish reads it only when a surface view is set.
	 */
	public void setAddFlag(boolean addFlag) {
		this.addFlag = addFlag;
	}

	public boolean isAddFlag() {
		return addFlag;
	}

	public void editLabel(BMTextDrawer drawer) {
		setTextDrawer(drawer);
	}

	/** Loads the drawer's text and look into the editor and shows it. */
	public void setTextDrawer(BMTextDrawer drawer) {
		// A null drawer changes nothing, not even the view's visibility.
		if (drawer == null) return;
		this.drawer = drawer;
		// The font row is built here, not in the constructor, so it reflects the typeface list as
		// it stands at each load.
		buildFontRow();
		fontIndex = drawer.getFontIndex();
		colorIndex = drawer.getTextColorIndex();
		// Reset on each load, so a colour picked for an earlier drawer doesn't carry over.
		colorChosen = false;
		input.setText(drawer.getText());
		input.setTypeface(drawer.getTypeface());
		// Puts the cursor after the last character of the loaded text.
		input.setSelection(input.getText().length());
		bold.setChecked(drawer.hasStyle(BMTextDrawer.STYLE_BOLD));
		italic.setChecked(drawer.hasStyle(BMTextDrawer.STYLE_ITALIC));
		shadow.setChecked(drawer.hasStyle(BMTextDrawer.STYLE_SHADOW));
		// The bar holds the size minus 10; finish adds the 10 back.
		size.setProgress(drawer.getTextSize() - 10);
		setVisibility(VISIBLE);
		input.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}

	/** OK: writes the editor's values into the drawer and shows the result. */
	void finish() {
		hideKeyboard();
		// The keyboard is hidden even when there is no drawer to write to.
		if (drawer == null) return;
		drawer.setText(input.getText().toString());
		List<Typeface> fonts = BMInstaTextView.getTfList();
		// An index out of range, for example when the font list is null or shorter, leaves the
		// drawer's font unchanged.
		if (fonts != null && fontIndex >= 0 && fontIndex < fonts.size()) {
			drawer.setFontIndex(fontIndex);
			drawer.setTypeface(fonts.get(fontIndex));
		}
		if (colorChosen) drawer.setTextColorIndex(colorIndex);
		// Clears only the three bits this editor controls and keeps any other style bits the
		// drawer had; the checked boxes then set their bits again.
		int style = drawer.getTextStyle() & ~(BMTextDrawer.STYLE_BOLD | BMTextDrawer.STYLE_ITALIC | BMTextDrawer.STYLE_SHADOW);
		if (bold.isChecked()) style |= BMTextDrawer.STYLE_BOLD;
		if (italic.isChecked()) style |= BMTextDrawer.STYLE_ITALIC;
		if (shadow.isChecked()) style |= BMTextDrawer.STYLE_SHADOW;
		drawer.setTextStyle(style);
		drawer.setTextSize(size.getProgress() + 10);
		// Label path: add or refresh the sticker, hide this view, and tell the text view that
		// label editing is over. Text path: finishEditText takes the drawer.
		if (surfaceView != null) {
			if (addFlag) surfaceView.addTextSticker(drawer);
			else surfaceView.refreshTextSticker();
			setVisibility(INVISIBLE);
			if (instaTextView != null) instaTextView.finishEditLabel();
		} else if (instaTextView != null) {
			instaTextView.finishEditText(drawer);
		}
	}

	/** Cancel: a label goes back to the label list, a text closes the editor. */
	void cancel() {
		hideKeyboard();
		// A label goes back to the label list if one is set, and otherwise ends label editing.
		// Both paths leave the drawer as it was, because nothing has been written to it.
		if (surfaceView != null) {
			setVisibility(INVISIBLE);
			if (listLabelView != null) listLabelView.setVisibility(VISIBLE);
			else if (instaTextView != null) instaTextView.finishEditLabel();
		} else if (instaTextView != null) {
			instaTextView.cancelEditText();
		}
	}
}

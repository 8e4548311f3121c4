/*
 * Builds, in code, a dimmed editing overlay for one text sticker. It holds a Cancel/OK bar, a
 * TextEditView that shows the text in the drawer's font, color and style, a row of four tabs, a
 * holder for the color, style and font panels, and a zero-height view below them. Panel clicks
 * change the BMTextDrawer given to setTextDrawer and then call applyStyle, so the field shows the
 * change at once; typed text is copied into the same drawer on every edit. Cancel hides the
 * keyboard and asks the BMInstaTextView to cancel; finishEditText hides it and hands the drawer
 * back. softInputShown, resetTabs, showPanel and onSoftInputHidden keep the keyboard, tabs and
 * panels in step.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.galmerix.instatextview.textview.BMInstaTextView;
import org.galmerix.lib.text.BMTextDrawer;

/**
 * The text editor of the text stickers: the text being typed, and under it the keyboard or one
 * of the panels picked by the tabs: colors, style (three pages: bold/italic, shadow/underline,
 * background alpha) and fonts. OK hands the text to the BMInstaTextView.
 */
public class BMEditTextView extends FrameLayout {

	/**
	 * The text being typed, drawn with the drawer's font, color and style.
	 */
	class TextEditView extends EditText {
		/**
		 * Null until setTextDrawer is called. Every reader of this field checks it for null first.
		 */
		private BMTextDrawer drawer;
		private boolean showCaret = true;

		TextEditView(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			setTextSize(24);
			setBackgroundColor(Color.TRANSPARENT);
			addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Keeps the drawer's text equal to the field after each edit.
					if (drawer != null) {
						drawer.setText(s.toString());
					}
				}
			});
		}

		void setTextDrawer(BMTextDrawer drawer) {
			this.drawer = drawer;
			// The drawer is assigned before setText, so the watcher fired here writes the same
			// text back into it. The caret is then moved to the end.
			setText(drawer.getText());
			setSelection(getText().length());
			applyStyle();
		}

		BMTextDrawer getTextDrawer() {
			if (drawer != null) {
				// Copies the field's text into the drawer once more before handing the drawer out.
				drawer.setText(getText().toString());
			}
			return drawer;
		}

		void applyStyle() {
			if (drawer == null) {
				return;
			}
			// For example, bold and italic both set give BOLD|ITALIC, the bold-italic style;
			// neither set gives 0, the normal style.
			int style = (drawer.hasStyle(BMTextDrawer.STYLE_BOLD) ? Typeface.BOLD : 0)
					| (drawer.hasStyle(BMTextDrawer.STYLE_ITALIC) ? Typeface.ITALIC : 0);
			setTypeface(drawer.getTypeface(), style);
			setTextColor(drawer.getTextColor());
			// A radius of 0 removes the shadow layer; a radius of 4 draws it with a 2,2 offset.
			setShadowLayer(drawer.hasStyle(BMTextDrawer.STYLE_SHADOW) ? 4 : 0, 2, 2, Color.BLACK);
			getPaint().setUnderlineText(drawer.hasStyle(BMTextDrawer.STYLE_UNDERLINE));
			invalidate();
		}

		boolean getShowCaretFlag() {
			return showCaret;
		}

		void setShowCaretFlag(boolean show) {
			showCaret = show;
			setCursorVisible(show);
		}

		/**
		 * 255 is an opaque dark backing behind the text, 0 none.
		 */
		void setBgAlpha(int alpha) {
			// The value is clamped to 0..255 and then halved: 255 gives alpha 127, 300 also gives
			// 127, and -5 gives 0.
			setBackgroundColor(Color.argb(Math.max(0, Math.min(255, alpha)) / 2, 0, 0, 0));
		}
	}

	BMInstaTextView instaTextView;
	TextEditView textView;
	InputMethodManager inputMethodManager;
	/**
	 * In this class the flag is only ever cleared. resetTabs hides the keyboard only while it is
	 * true.
	 */
	boolean softInputShown = false;
	boolean layoutReady = false;
	/**
	 * The largest height this view has had so far.
	 */
	int totalHeight;
	LinearLayout contentLayout;
	View keyboardLayout;
	View colorPanel;
	View stylePanel;
	View listPanel;
	View firstPage;
	View secondPage;
	View thirdPage;
	TextView textTab;
	TextView colorTab;
	TextView styleTab;
	TextView listTab;
	/**
	 * The tab clicked when the keyboard goes away while the text tab is selected.
	 */
	View defaultTab;
	private LinearLayout panelHolder;

	public BMEditTextView(Context context) {
		super(context);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		setBackgroundColor(Color.argb(200, 0, 0, 0));
		setClickable(true);

		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		column.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		FrameLayout bar = new FrameLayout(context);
		TextView cancel = label(context, "Cancel");
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before the cancel is passed on, whether or not
				// instaTextView is set.
				hideSoftInput();
				if (instaTextView != null) {
					instaTextView.cancelEditText();
				}
			}
		});
		bar.addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START));
		TextView ok = label(context, "OK");
		ok.setOnClickListener(new ConfirmClickListener(this));
		bar.addView(ok, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
		contentLayout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		textView = new TextEditView(context);
		contentLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		LinearLayout tabs = new LinearLayout(context);
		textTab = tab(context, tabs, "Text");
		textTab.setOnClickListener(new TextTabClickListener(this));
		colorTab = tab(context, tabs, "Color");
		colorTab.setOnClickListener(new ColorTabClickListener(this));
		styleTab = tab(context, tabs, "Style");
		styleTab.setOnClickListener(new StyleTabClickListener(this));
		listTab = tab(context, tabs, "Font");
		listTab.setOnClickListener(new ListTabClickListener(this));
		defaultTab = colorTab;
		contentLayout.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		panelHolder = new LinearLayout(context);
		panelHolder.setOrientation(LinearLayout.VERTICAL);
		colorPanel = createColorPanel(context);
		stylePanel = createStylePanel(context);
		listPanel = createFontPanel(context);
		panelHolder.addView(colorPanel);
		panelHolder.addView(stylePanel);
		panelHolder.addView(listPanel);
		contentLayout.addView(panelHolder, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		keyboardLayout = new View(context);
		// A zero-height view in the outer column, below all the content.
		column.addView(keyboardLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// The overlay starts with no tab selected and no panel shown.
		resetTabs();
	}

	private TextView label(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		return view;
	}

	private TextView tab(Context context, LinearLayout row, String text) {
		TextView view = label(context, text);
		view.setGravity(Gravity.CENTER);
		row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		return view;
	}

	private View createColorPanel(Context context) {
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		LinearLayout row = new LinearLayout(context);
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		// One swatch for each entry in BMTextDrawer.COLORS. A click stores the index, not the
		// color.
		for (int i = 0; i < BMTextDrawer.COLORS.length; i++) {
			View swatch = new View(context);
			swatch.setBackgroundColor(BMTextDrawer.COLORS[i]);
			final int index = i;
			swatch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (textView.drawer != null) {
						textView.drawer.setTextColorIndex(index);
						textView.applyStyle();
					}
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// At 40 dp, each swatch gets 5 dp of margin on every side.
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			row.addView(swatch, params);
		}
		scroll.addView(row);
		return scroll;
	}

	private View styleToggle(Context context, String text, final int flag) {
		TextView view = label(context, text);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BMTextDrawer drawer = textView.drawer;
				if (drawer != null) {
					// XOR flips one flag and leaves the others, so pressing Bold twice restores
					// the earlier style.
					drawer.setTextStyle(drawer.getTextStyle() ^ flag);
					textView.applyStyle();
				}
			}
		});
		return view;
	}

	private View createStylePanel(Context context) {
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabs = new LinearLayout(context);
		LinearLayout tab1 = new LinearLayout(context);
		LinearLayout tab2 = new LinearLayout(context);
		LinearLayout tab3 = new LinearLayout(context);
		tab1.addView(label(context, "Font style"));
		tab2.addView(label(context, "Effect"));
		tab3.addView(label(context, "Background"));
		tabs.addView(tab1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tabs.addView(tab2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		tabs.addView(tab3, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		panel.addView(tabs);

		// The three pages share one FrameLayout and are stacked on top of each other.
		FrameLayout pages = new FrameLayout(context);
		LinearLayout page1 = new LinearLayout(context);
		page1.addView(styleToggle(context, "Bold", BMTextDrawer.STYLE_BOLD));
		page1.addView(styleToggle(context, "Italic", BMTextDrawer.STYLE_ITALIC));
		page1.addView(styleToggle(context, "Center", BMTextDrawer.STYLE_CENTER));
		LinearLayout page2 = new LinearLayout(context);
		page2.addView(styleToggle(context, "Shadow", BMTextDrawer.STYLE_SHADOW));
		page2.addView(styleToggle(context, "Underline", BMTextDrawer.STYLE_UNDERLINE));
		SeekBar alpha = new SeekBar(context);
		// Runs 0..255 to match setBgAlpha, and starts at full.
		alpha.setMax(255);
		alpha.setProgress(255);
		alpha.setOnSeekBarChangeListener(new BgAlphaListener(this));
		pages.addView(page1);
		pages.addView(page2);
		pages.addView(alpha, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		firstPage = page1;
		secondPage = page2;
		thirdPage = alpha;
		// The listeners mark their own tab by the argument order they were written with.
		tab1.setOnClickListener(new FontStyleTabClickListener(this, tab2, tab3, tab1));
		tab2.setOnClickListener(new EffectTabClickListener(this, tab2, tab1, tab3));
		tab3.setOnClickListener(new BackgroundTabClickListener(this, tab1, tab3, tab2));
		panel.addView(pages);
		// Runs the first tab's listener now, during construction, after the page fields have been
		// set.
		tab1.performClick();
		return panel;
	}

	private View createFontPanel(Context context) {
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		LinearLayout row = new LinearLayout(context);
		List<Typeface> fonts = BMInstaTextView.getTfList();
		// When getTfList returns null, the font panel is an empty scroll row.
		if (fonts != null) {
			for (int i = 0; i < fonts.size(); i++) {
				TextView sample = label(context, "Abc");
				sample.setTypeface(fonts.get(i));
				final Typeface typeface = fonts.get(i);
				final int index = i;
				sample.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (textView.drawer != null) {
							// Both the typeface and its index in the list are stored on the
							// drawer.
							textView.drawer.setTypeface(typeface);
							textView.drawer.setFontIndex(index);
							textView.applyStyle();
						}
					}
				});
				row.addView(sample);
			}
		}
		scroll.addView(row);
		return scroll;
	}

	public void setInstaTextView(BMInstaTextView view) {
		instaTextView = view;
	}

	void setTextDrawer(BMTextDrawer drawer) {
		textView.setTextDrawer(drawer);
	}

	/**
	 * Opens the keyboard on the text, as when the text tab is picked.
	 */
	void showSoftInput() {
		// Made visible before focusing, since a view that is not visible cannot take focus.
		setVisibility(View.VISIBLE);
		textView.requestFocus();
		textTab.performClick();
	}

	private void hideSoftInput() {
		if (inputMethodManager != null) {
			// The flag below is cleared even when there is no input method manager.
			inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
		}
		softInputShown = false;
	}

	/**
	 * Unselects every tab and hides every panel.
	 */
	public void resetTabs() {
		textTab.setSelected(false);
		colorTab.setSelected(false);
		styleTab.setSelected(false);
		listTab.setSelected(false);
		colorPanel.setVisibility(View.GONE);
		stylePanel.setVisibility(View.GONE);
		listPanel.setVisibility(View.GONE);
		if (softInputShown) {
			hideSoftInput();
		}
	}

	/**
	 * Shows a panel once the keyboard is out of the way.
	 */
	public void showPanel(View panel) {
		// post runs the task on a later pass of the UI thread's message loop, after the current
		// event has finished.
		post(new ShowViewTask(this, panel));
	}

	/**
	 * The keyboard went away while typing: the default panel takes its place.
	 */
	public void onSoftInputHidden() {
		// Cleared first, so resetTabs below does not try to hide the keyboard again.
		softInputShown = false;
		// Reacts only while the text tab is selected; in any other case a panel is already in use.
		if (textTab.isSelected()) {
			resetTabs();
			defaultTab.performClick();
		}
	}

	void finishEditText(BMTextDrawer drawer) {
		hideSoftInput();
		// The drawer is passed on only when both it and instaTextView are set; the keyboard is
		// hidden in every case.
		if (instaTextView != null && drawer != null) {
			instaTextView.finishEditText(drawer);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// For example, heights of 1800 and then 1000 leave totalHeight at 1800.
		if (h > totalHeight) {
			totalHeight = h;
		}
		// The resize work is deferred with post, which runs it after the current layout pass and
		// not inside onSizeChanged.
		post(new ResizeTask(this, w, h));
	}
}

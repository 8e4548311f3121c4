package org.galmerix.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.galmerix.instatextview.labelview.BMEditLabelView;
import org.galmerix.instatextview.labelview.BMListLabelView;
import org.galmerix.instatextview.online.BM_OnlineListLabelView;
import org.galmerix.lib.text.BMTextDrawer;

/**
 * Text stickers: the user adds a text, types and styles it in an editor (font, colour, size,
 * shadow) and it is shown as a sticker on the sticker canvas linked to getShowTextView(). Preset
 * labels are picked from a list view and edited the same way. The views are built when the view
 * is inflated or attached; subclasses that build their own call initView themselves.
 */
public class BMInstaTextView extends FrameLayout {

	/** Told before a double tapped text sticker is opened for editing. */
	public interface OnDoubleClickListener {
		void onDoubleClick(BMTextDrawer drawer);
	}

	private static List<Typeface> tfList;

	protected BMShowTextStickerView showTextView;
	protected FrameLayout editTextContainer;
	protected BMEditLabelView editTextView;
	protected BMEditLabelView editLabelView;
	protected FrameLayout listLabelView;
	private BMListLabelView labelList;
	protected View toolView;
	private OnDoubleClickListener doubleClickListener;

	public BMInstaTextView(Context context) {
		super(context);
	}

	public BMInstaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static List<Typeface> getTfList() {
		return tfList;
	}

	public static void setTfList(List<Typeface> list) {
		tfList = list;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() == 0) initView();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getChildCount() == 0) initView();
	}

	private static FrameLayout.LayoutParams fill() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** Builds the sticker link, the editor container and the add-text button. */
	public void initView() {
		showTextView = new BMShowTextStickerView(getContext(), null);
		showTextView.setInstaTextView(this);
		addView(showTextView, fill());
		editTextContainer = new FrameLayout(getContext());
		addView(editTextContainer, fill());
		TextView addButton = new TextView(getContext());
		addButton.setText("T+");
		addButton.setTextColor(Color.WHITE);
		addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		addButton.setBackgroundColor(0xCC1E88E5);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		addButton.setPadding(pad, pad / 2, pad, pad / 2);
		addButton.setOnClickListener(getAddTextListener());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		params.setMargins(pad, pad, pad, pad);
		addView(addButton, params);
		toolView = addButton;
	}

	public OnClickListener getAddTextListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				addText();
			}
		};
	}

	public void setOnDoubleClickListener(OnDoubleClickListener listener) {
		doubleClickListener = listener;
	}

	/** Opens the editor on a text sticker the user double tapped. */
	public void onTextStickerDoubleClick(BMTextDrawer drawer) {
		if (doubleClickListener != null) doubleClickListener.onDoubleClick(drawer);
		editText(drawer);
	}

	/** Starts a new text in the first font. */
	public void addText() {
		BMTextDrawer drawer = new BMTextDrawer(getContext(), "");
		if (tfList != null && tfList.size() > 0) drawer.setTypeface(tfList.get(0));
		addText(drawer);
	}

	protected void addText(BMTextDrawer drawer) {
		startAddText(drawer);
	}

	protected void startAddText(BMTextDrawer drawer) {
		openEditor(drawer, true);
	}

	public void editText(BMTextDrawer drawer) {
		openEditor(drawer, false);
	}

	private void openEditor(BMTextDrawer drawer, boolean add) {
		if (editTextContainer == null || editTextView == null) initEditTextView();
		editTextView.setTextDrawer(drawer);
		editTextView.setAddFlag(add);
		if (toolView != null) toolView.setVisibility(INVISIBLE);
		editTextView.setVisibility(VISIBLE);
	}

	/** Opens the editor on a new text. */
	public void showEditView() {
		addText();
	}

	private void ensureContainer() {
		if (editTextContainer == null) {
			editTextContainer = new FrameLayout(getContext());
			addView(editTextContainer, fill());
		}
	}

	public void initEditTextView() {
		ensureContainer();
		createEditTextView();
	}

	public void createEditTextView() {
		editTextView = new BMEditLabelView(getContext());
		editTextView.setInstaTextView(this);
		editTextContainer.addView(editTextView, fill());
	}

	/** The editor's OK: the new text becomes a sticker, an edited one is redrawn. */
	public void finishEditText(BMTextDrawer drawer) {
		if (getShowTextView() != null) {
			if (editTextView == null || editTextView.isAddFlag()) getShowTextView().addTextSticker(drawer);
			else getShowTextView().refreshTextSticker();
		}
		removeEditTextView();
		if (toolView != null) toolView.setVisibility(VISIBLE);
	}

	public void cancelEditText() {
		if (getShowTextView() != null) getShowTextView().refreshTextSticker();
		removeEditTextView();
		notifyEditTextCancel();
	}

	public void notifyEditTextCancel() {
		if (toolView != null) toolView.setVisibility(VISIBLE);
	}

	public void removeEditTextView() {
		if (editTextView != null) {
			if (editTextView.getParent() != null) ((ViewGroup) editTextView.getParent()).removeView(editTextView);
			editTextView = null;
		}
	}

	/** The label list: a BMListLabelView or a view holding one (the online list). */
	public FrameLayout createListLabelView() {
		return new BMListLabelView(getContext());
	}

	public void createLabelViews() {
		ensureContainer();
		editLabelView = new BMEditLabelView(getContext());
		editLabelView.setInstaTextView(this);
		editLabelView.setSurfaceView(getShowTextView());
		editTextContainer.addView(editLabelView, fill());
		editLabelView.setVisibility(INVISIBLE);
		listLabelView = createListLabelView();
		editTextContainer.addView(listLabelView, fill());
		labelList = listLabelView instanceof BM_OnlineListLabelView
				? ((BM_OnlineListLabelView) listLabelView).getListLabelView() : (BMListLabelView) listLabelView;
		labelList.setVisibility(INVISIBLE);
		labelList.setInstaTextView(this);
		labelList.setEditLabelView(editLabelView);
		labelList.setShowTextStickerView(getShowTextView());
		editLabelView.setListLabelView(labelList);
	}

	/** Opens the label editor on a label sticker. */
	public void editLabel(BMTextDrawer drawer) {
		if (listLabelView == null || editLabelView == null) createLabelViews();
		editLabelView.editLabel(drawer);
		editLabelView.setAddFlag(false);
	}

	public void finishEditLabel() {
		removeLabelViews();
		if (getShowTextView() != null) getShowTextView().setSurfaceVisibility(VISIBLE);
	}

	/** The label list's back button: leaves the labels. */
	public void onListLabelBack() {
		removeLabelViews();
		finishEditLabel();
		if (getShowTextView() != null) getShowTextView().setSurfaceVisibility(VISIBLE);
	}

	/** Redraws the text stickers. */
	public void refresh() {
		if (getShowTextView() != null) getShowTextView().refreshTextSticker();
	}

	/** Colours the selected text sticker. */
	public void setTextColor(int color) {
		BMShowTextStickerView show = getShowTextView();
		if (show != null && show.textSticker != null) {
			show.textSticker.getTextDrawer().setTextColor(color);
			show.refreshTextSticker();
		}
	}

	/**
	 * The label list was hidden. It hides itself before it opens the label editor, so the check
	 * runs after that: when no label is being edited then, the labels are done.
	 */
	public void onListLabelHidden() {
		post(new Runnable() {
			@Override
			public void run() {
				if (labelList != null && labelList.getVisibility() != VISIBLE
						&& (editLabelView == null || editLabelView.getVisibility() != VISIBLE)) {
					finishEditLabel();
				}
			}
		});
	}

	public void removeLabelViews() {
		if (editLabelView != null) {
			editLabelView.removeAllViews();
			if (editLabelView.getParent() != null) ((ViewGroup) editLabelView.getParent()).removeView(editLabelView);
			editLabelView = null;
		}
		if (listLabelView != null) {
			FrameLayout list = listLabelView;
			listLabelView = null;
			labelList = null;
			list.removeAllViews();
			if (list.getParent() != null) ((ViewGroup) list.getParent()).removeView(list);
		}
	}

	/** Closes any open editor or label list; true if one was open. */
	public boolean hideEditViews() {
		boolean open = (editTextView != null && editTextView.getVisibility() == VISIBLE)
				|| (editLabelView != null && editLabelView.getVisibility() == VISIBLE)
				|| (labelList != null && labelList.getVisibility() == VISIBLE);
		removeEditTextView();
		removeLabelViews();
		if (open) {
			if (getShowTextView() != null) getShowTextView().setSurfaceVisibility(VISIBLE);
			if (toolView != null) toolView.setVisibility(VISIBLE);
		}
		return open;
	}

	/** Back key: closes an open editor; false when there was none to close. */
	public boolean onBackPressed() {
		return hideEditViews();
	}

	public boolean handleBack() {
		return onBackPressed();
	}

	public void setTextSize(RectF rect) {
		if (getShowTextView() != null) getShowTextView().setTextSize(rect);
	}

	public void setShowSize(RectF rect) {
		if (getShowTextView() != null) getShowTextView().setShowSize(rect);
	}

	public BMShowTextStickerView getShowTextView() {
		return showTextView;
	}

	public Bitmap getResultBitmap() {
		return getShowTextView() == null ? null : getShowTextView().getResultBitmap();
	}

	public void release() {
		removeEditTextView();
		removeLabelViews();
		if (getShowTextView() != null) getShowTextView().release();
	}
}

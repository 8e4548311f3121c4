/*
 * Shows the preset labels in a ViewPager filled by LabelPagerAdapter, which is given this view,
 * below a Back button that calls onListLabelBack on the text view. The text view, the sticker view
 * and the editor are set after construction, so Back and showEditLabel do nothing until they are
 * set.
 */
package org.galmerix.instatextview.labelview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import org.galmerix.instatextview.textview.BMInstaTextView;
import org.galmerix.instatextview.textview.BMShowTextStickerView;
import org.galmerix.lib.text.BMTextDrawer;

/**
 * The preset labels, in pages; picking one opens it in the label editor. The constructors call
 * initView, which subclasses replace to build their own list.
 */
public class BMListLabelView extends FrameLayout {
	protected BMInstaTextView instaTextView;
	protected BMShowTextStickerView showTextStickerView;
	protected BMEditLabelView editLabelView;

	public BMListLabelView(Context context) {
		super(context);
		initView();
	}

	public BMListLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * This method is public and not final, so a subclass's override runs from this class's
	 * constructor, before the subclass's own fields are initialised.
	 */
	public void initView() {
		setBackgroundColor(0xEE222222);
		ViewPager pager = new ViewPager(getContext());
		pager.setAdapter(new LabelPagerAdapter(this));
		// The 48dp value is both the pager's top margin and the Back button's height, so the
		// button fills the strip above the pager.
		int top = (int) (48 * getResources().getDisplayMetrics().density);
		FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pagerParams.topMargin = top;
		addView(pager, pagerParams);
		Button back = new Button(getContext());
		back.setText("Back");
		back.setTextColor(Color.WHITE);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (instaTextView != null) instaTextView.onListLabelBack();
			}
		});
		addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, top, Gravity.TOP | Gravity.LEFT));
	}

	/** Hides the list and the stickers and opens the label editor on the picked label. */
	public void showEditLabel(BMTextDrawer drawer) {
		// Without an editor or a drawer, nothing changes and the list stays visible.
		if (editLabelView == null || drawer == null) return;
		// The stickers are hidden as well, so only the editor shows while a label is being edited.
		if (showTextStickerView != null) showTextStickerView.setSurfaceVisibility(INVISIBLE);
		setVisibility(INVISIBLE);
		// setTextDrawer makes the editor visible and brings up the keyboard.
		editLabelView.setTextDrawer(drawer);
	}

	public BMEditLabelView getEditLabelView() {
		return editLabelView;
	}

	public void setEditLabelView(BMEditLabelView editLabelView) {
		this.editLabelView = editLabelView;
	}

	public BMInstaTextView getInstaTextView() {
		return instaTextView;
	}

	public void setInstaTextView(BMInstaTextView instaTextView) {
		this.instaTextView = instaTextView;
	}

	public BMShowTextStickerView getShowTextStickerView() {
		return showTextStickerView;
	}

	public void setShowTextStickerView(BMShowTextStickerView showTextStickerView) {
		this.showTextStickerView = showTextStickerView;
	}

	/** The list lies over the picture: touches stop here. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true claims every touch, including those that super ignored, so taps on empty
		// parts of the list don't reach the views underneath.
		super.onTouchEvent(event);
		return true;
	}
}

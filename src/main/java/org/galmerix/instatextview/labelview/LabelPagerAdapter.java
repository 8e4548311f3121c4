/*
 * Shows a pager of scrollable text lists, one page per row of a fixed label table, with each label
 * drawn in its page's colour. Tapping a label builds a new text drawer in that colour, with the
 * first loaded font and a centred, bold, shadowed style, and passes it to the owner's label editor
 * as a new label. Built pages are cached by position and reused. onHide drops the count to zero
 * and clears the cache, and onShow brings the pages back.
 */
package org.galmerix.instatextview.labelview;

import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import org.galmerix.instatextview.textview.BMInstaTextView;
import org.galmerix.lib.text.BMTextDrawer;

/**
 * The label pages: 0 new year, 1 love, 2 labels. Each page lists preset texts drawn in their
 * label colour; a tap opens the text as a new label in the list's label editor.
 */
public class LabelPagerAdapter extends PagerAdapter {
	/**
	 * Each row is one page; PAGE_COLORS needs an entry for every row, since buildPage and pick
	 * index it by page.
	 */
	private static final String[][] LABELS = {
			{"Happy New Year", "Cheers!", "Best Wishes", "New Year, New Me", "Good Luck"},
			{"Love You", "XOXO", "Forever", "Be Mine", "Sweetheart"},
			{"Hello", "Good Vibes", "Weekend", "Today", "OMG", "Smile"}};
	/** Colour index of each page's labels in BMTextDrawer.COLORS. */
	private static final int[] PAGE_COLORS = {2, 9, 0};

	private final BMListLabelView owner;
	/**
	 * Page views keyed by position, so scrolling back reuses a page instead of rebuilding it; only
	 * onHide empties this.
	 */
	private final SparseArray<View> pages = new SparseArray<View>();
	private boolean shown = true;

	public LabelPagerAdapter(BMListLabelView owner) {
		this.owner = owner;
	}

	/** The list is showing: its pages are built again. */
	public void onShow() {
		shown = true;
		notifyDataSetChanged();
	}

	/** The list is hidden: the page views are let go until it shows again. */
	public void onHide() {
		shown = false;
		pages.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With POSITION_NONE below, a count of zero makes notifyDataSetChanged remove every page
		// while the list is hidden.
		return shown ? LABELS.length : 0;
	}

	@Override
	public int getItemPosition(Object object) {
		// Every item reports as gone, so each notifyDataSetChanged destroys and re-instantiates
		// all pages rather than keeping stale ones.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		if (page == null) {
			page = buildPage(position);
			pages.put(position, page);
		}
		// A cached page may still sit in an old parent; a View takes only one parent, so addView
		// would throw without this detach.
		if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	private View buildPage(final int page) {
		ScrollView scroll = new ScrollView(owner.getContext());
		LinearLayout list = new LinearLayout(owner.getContext());
		list.setOrientation(LinearLayout.VERTICAL);
		for (final String label : LABELS[page]) {
			TextView item = new TextView(owner.getContext());
			item.setText(label);
			item.setTextSize(24);
			item.setTextColor(BMTextDrawer.COLORS[PAGE_COLORS[page]]);
			item.setPadding(32, 24, 32, 24);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// page is captured so the new label's colour index matches the colour it was
					// shown in.
					pick(label, page);
				}
			});
			list.addView(item);
		}
		scroll.addView(list);
		return scroll;
	}

	private void pick(String label, int page) {
		BMTextDrawer drawer = new BMTextDrawer(owner.getContext(), label);
		List<Typeface> fonts = BMInstaTextView.getTfList();
		// The shared font list can be null or empty, and then no typeface is set here.
		if (fonts != null && fonts.size() > 0) drawer.setTypeface(fonts.get(0));
		drawer.setTextColorIndex(PAGE_COLORS[page]);
		drawer.setTextStyle(BMTextDrawer.STYLE_CENTER | BMTextDrawer.STYLE_BOLD | BMTextDrawer.STYLE_SHADOW);
		// Marks the label as new, where BMInstaTextView.editLabel clears the flag for an existing
		// label.
		if (owner.getEditLabelView() != null) owner.getEditLabelView().setAddFlag(true);
		owner.showEditLabel(drawer);
	}
}

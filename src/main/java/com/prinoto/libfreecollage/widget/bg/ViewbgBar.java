/*
 * A picker panel for collage backgrounds: a horizontal row of group icons with a pager of the
 * chosen group's backgrounds and a page indicator. The constructor inflates the layout, loads the
 * online store background list, builds the group row from BgResourceList and opens group 0.
 * Tapping a group marks it selected and replaces the pager adapter with one for that position. A
 * background picked on a page is passed to the BgClickListener set through setBgOnClickListener.
 * release() nulls the views and adapters, so the bar cannot be used after that call.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.base.BgSelectionHandler;
import com.prinoto.libfreecollage.config.ResourceFlags;
import com.prinoto.libfreecollage.widget.bg.BackgroundFragment.OnItemSelectedListener;

import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.onlinestore.activity.OnlineStoreType;
import org.galmerix.lib.onlinestore.data.manager.OnlineStoreHelper;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.galmerix.viewpagerindicator.BMCirclePageIndicator;
import org.galmerix.viewpagerindicator.PagerIndicator;

public class ViewbgBar extends FrameLayout implements AdapterView.OnItemClickListener, BgSelectionHandler {
	ViewPager pager;
	PagerIndicator indicator;
	BgPagerAdapter stickerPagerAdapter;

	View backView;
	View moreView;

	private BMWBHorizontalListView horizontalList;

	BgClickListener clickListener;

	BgResourceList bgResources;
	BgGroupAdapter groupAdapter;

	boolean showNewBadge = false;

	public ViewbgBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_selector_bg, this, true);

		showNewBadge = ResourceFlags.isEnabled(getContext());

		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (BMCirclePageIndicator) findViewById(R.id.indicator);

		// The store list is loaded first, because getItems on the next line supplies the online
		// groups for the row.
		OnlineStoreHelper.load(getContext(), OnlineStoreType.BACKGROUND);
		bgResources = new BgResourceList(context, 0, OnlineStoreHelper.getItems(OnlineStoreType.BACKGROUND));

		horizontalList = (BMWBHorizontalListView) findViewById(R.id.horizontalListView1);
		horizontalList.setOnItemClickListener(this);
		
		backView = findViewById(R.id.vBack);
		backView.setOnClickListener(new BackViewClickListener(this));

		findViewById(R.id.image_back).setOnClickListener(
				new BackImageClickListener(this));

		moreView = findViewById(R.id.vMore);
		moreView.setOnClickListener(new MoreViewClickListener(this));

		findViewById(R.id.image_more).setOnClickListener(
				new MoreImageClickListener(this));
		
		
		// When there is nothing new, the badge image is made INVISIBLE rather than GONE, so it
		// keeps its space in the layout.
		if (OnlineStoreHelper.hasNew(OnlineStoreType.BACKGROUND)) {
			findViewById(R.id.image_new).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.image_new).setVisibility(View.INVISIBLE);
		}
		setStickerGroupAdapter(bgResources);
		// Group 0 is opened at start, so the pager shows the first built-in group before any tap.
		setStickerAdapter(0);
	}

	/**
	 * Requires the view to live in a HostActivity; any other context makes the cast throw
	 * ClassCastException.
	 */
	private HostActivity getMyContext() {
		return (HostActivity) getContext();
	}

	/**
	 * The old adapter loses its listener and releases its last page before it is replaced, so a
	 * late selection from it is not forwarded. groupPosition is passed as the group type, so row
	 * position i shows type i.
	 */
	private void setStickerAdapter(int groupPosition) {
		if (stickerPagerAdapter != null) {
			stickerPagerAdapter.setItemListener(null);
			stickerPagerAdapter.release();
			stickerPagerAdapter = null;
		}
		
		stickerPagerAdapter = new BgPagerAdapter(getMyContext()
				.getSupportFragmentManager(), getMyContext(), groupPosition);
		stickerPagerAdapter.setItemListener(new StickerItemListener());

		pager.setAdapter(stickerPagerAdapter);
		// The indicator is rebound and reset to page 0 so that it follows the new adapter.
		indicator.setViewPager(pager);
		indicator.setCurrentItem(0);
		indicator.refresh();
	}

	/**
	 * Only the first call builds the adapter; later calls keep the existing row. Resources are
	 * copied in list order, so a row position equals the resource index.
	 */
	private void setStickerGroupAdapter(BMWBResList resources) {
		if (groupAdapter == null) {
			int count = resources.getCount();
			BMWBRes[] ress = new BMWBRes[count];
			for (int i = 0; i < count; i++) {
				ress[i] = resources.getRes(i);
			}
			groupAdapter = new BgGroupAdapter(getContext(), ress);
			groupAdapter.setItemSize(50, 50, 42);

			horizontalList.setAdapter(groupAdapter);
			horizontalList.setOnItemClickListener(this);
		}
	}

	/**
	 * Clears the shared online store data and drops every view and adapter reference. onItemClick
	 * and setStickerAdapter use these fields, so they fail after this call.
	 */
	public void release() {
		OnlineStoreHelper.clear();
		clickListener = null;
		indicator = null;
		backView = null;
		moreView = null;
		if (horizontalList != null) {
			horizontalList.setAdapter(null);
			horizontalList = null;
		}
		if (pager != null) {
			pager.setAdapter(null);
			pager = null;
		}
		if (groupAdapter != null) {
			groupAdapter.dispose();
		}
		groupAdapter = null;
		bgResources = null;
		if (stickerPagerAdapter != null) {
			stickerPagerAdapter.setItemListener(null);
			stickerPagerAdapter.release();
			stickerPagerAdapter = null;
		}
	}

	/**
	 * The tapped position becomes the group type of the new pager adapter. Because online groups
	 * follow the three built-in ones, position 3 opens the first online group.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BgGroupAdapter adapter = (BgGroupAdapter) horizontalList.getAdapter();
		adapter.setSelectedPosition(position);

		setStickerAdapter(position);
	}

	public interface BgClickListener {
		void onDismiss();
		void onReset();
		void onBgSelected(BMWBRes resource, String text);
	}

	public void setBgOnClickListener(BgClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Forwards only the resource, always with empty text, and drops the page position. Nothing is
	 * sent until a listener has been set.
	 */
	public class StickerItemListener implements OnItemSelectedListener {

		@Override
		public void onItemSelected(BMWBRes resource, int position) {
			if (clickListener != null) {
				clickListener.onBgSelected(resource, "");
			}
		}
	}
}

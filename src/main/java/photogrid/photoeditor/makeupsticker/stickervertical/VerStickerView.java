/*
 * Sticker picker panel: a horizontal strip of sticker-group tabs above a ViewPager of grid pages
 * with a dot indicator. Construction inflates the layout and wires the header buttons, then builds
 * the StickerManager and tab adapter and starts loading with a TabsLoadedListener. initPages
 * builds five grid pages, each with its own adapter, and hands them to StickerPagerAdapter. Tab
 * clicks go through selectTab to the group's first page, and dispatchSticker passes a chosen
 * sticker to the OnStickerChooseListener.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.frame.view.HorizontalListView;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;

public class VerStickerView extends FrameLayout {

	StickerTabAdapter tabAdapter;

	StickerManager stickerManager;

	Context context;

	boolean normalShow = true;

	private ViewPager viewPager;

	private ViewPagerHelper pagerHelper;

	List<StickerGridAdapter> gridAdapters;

	HorizontalListView tabList;

	OnStickerChooseListener stickerListener;

	/**
	 * 选中某一个Tab
	 * 
	 * @param index
	 *            要选择的索引
	 * @param skipTabAnim
	 *            是不是需要跳过tab的滚动
	 */
	final void selectTab(int index, final boolean skipTabAnim) {
		if (!skipTabAnim) {
			// Scrolls the strip so that tab index sits in the middle, taking each tab as 60 dp
			// wide. With 180 px tabs on a 1080 px screen, index 4 gives 720 − 450 = 270.
			int tabWidth = DisplayUtil.dip2px(getContext(), 60.0F);
			int offsetX = tabWidth * index
					- (DisplayUtil.getScreenWidth(getContext()) - tabWidth)
							/ 2;
			tabList.scrollTo(offsetX);
		}

		StickerItem item = tabAdapter.getItem(index);
		// Moves the pager to the group's first page without animation.
		pagerHelper.setCurrentPage(item.getPageStart(),
				false);

	}

	void dispatchSticker(StickerItem stickerItem) {
		if (stickerListener != null) {
			List<BMWBRes> stickers = new ArrayList<>();
			// For asset groups, the item itself is changed before it is sent: image and icon both
			// switch to ASSERT, and the icon file is reused as the image. The item is then passed
			// on as a one-item list.
			if (stickerItem.isInAssets()) {
				stickerItem
						.setImageType(BMWBRes.LocationType.ASSERT);
				stickerItem
						.setImageFileName(stickerItem
								.getIconFileName());
				stickerItem
						.setIconType(BMWBRes.LocationType.ASSERT);
			}

			stickers.add(stickerItem);
			stickerListener.onStickersChosen(stickers);
		}
	}

	public VerStickerView(Context context, boolean normalShow) {
		super(context);
		this.normalShow = normalShow;
		initView(context);
		// initView must run before initTabs, because initTabs looks up the tab strip in the
		// inflated layout.
		initTabs();

	}

	public VerStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initTabs();
	}

	private void initTabs() {
		// init stickers
		stickerManager = new StickerManager(getContext());
		tabAdapter = new StickerTabAdapter(getContext(), this, stickerManager);
		// At this point the list is still empty, so this only clears holders and notifies the
		// adapter.
		tabAdapter.setSelectedIndex(0);
		tabList = (HorizontalListView) findViewById(R.id.sticker_tabs);
		tabList.setAdapter(tabAdapter);
		tabList.setOnItemClickListener(new TabItemClickListener(this));

		// Starts the load; the listener is called once the groups are in the list.
		stickerManager.setOnLoadedListener(new TabsLoadedListener(this));

	}

	final void initPages() {
		List<GridView> pageViews = new ArrayList<>();

		gridAdapters = new ArrayList<StickerGridAdapter>();
		// 加载五个页面
		for (int i = 0; i < 5; ++i) {
			GridView gview = (GridView) LayoutInflater.from(getContext())
					.inflate(R.layout.vertical_sticker_page_grid, null, false);
			pageViews.add(gview);

			StickerGridAdapter adapter = new StickerGridAdapter(getContext());
			gridAdapters.add(adapter);
			gview.setAdapter(adapter);
			gview.setOnItemClickListener(new StickerItemClickListener(this, adapter));

		}

		viewPager = (ViewPager) findViewById(R.id.sticker_pages);

		pagerHelper = new ViewPagerHelper(viewPager);

		VerPageIndicatorView pageIndicators = (VerPageIndicatorView) findViewById(R.id.page_indicators);

		// The panel opens on page 0: its group is selected, and the indicator shows that group's
		// pages with page 0 − pageStart highlighted.
		int groupFirstSticker = 0;
		int initGroup = tabAdapter.findGroupIndex(groupFirstSticker);
		tabAdapter.setSelectedIndex(initGroup);
		StickerItem group = tabAdapter.getItem(initGroup);
		// Recommended groups hide the dots here.
		if (group != null && group.isRecommended())
			pageIndicators.setVisibility(GONE);
		if (group != null) {
			pageIndicators.setPageCount(group.getPageCount());
			pageIndicators.setSelectedPage(groupFirstSticker
					- group.getPageStart());
		}

		StickerPagerAdapter pagerAdapter = new StickerPagerAdapter(
				this, pageViews);

		viewPager.setAdapter(pagerAdapter);

		viewPager.addOnPageChangeListener(new StickerPageChangeListener(this,
				pageIndicators));
	}

	public static interface OnStickerChooseListener {
		public void onReset();

		public void onStickersChosen(List<BMWBRes> stickers);

		public void onGroupChosen(StickerGroup group);

		public void onRefresh();
	}

	public void initView(Context context) {
		this.context = context;
		// Inflates into this view itself, so later findViewById calls search that layout.
		inflate(getContext(), R.layout.layout_sticker_new, this);
		findViewById(R.id.btn_sticker_reset).setOnClickListener(
				new ResetClickListener(this));
		findViewById(R.id.btn_sticker_refresh).setOnClickListener(
				new RefreshClickListener(this));
		((TextView) findViewById(R.id.tv_top_name)).setText("Sticker");
		findViewById(R.id.bcp_tb_back).setOnClickListener(
				new BackClickListener(this));
	}

	public void reload() {
		// Frees the tab icons and grid adapters, detaches the pager, then rebuilds the tabs and
		// reloads. Any exception is swallowed, which leaves the view as far as it got.
		try {
			if (tabAdapter != null)
				tabAdapter.recycleViews();
			tabAdapter = null;
			if (gridAdapters != null) {
				for (StickerGridAdapter adapter : gridAdapters) {
					adapter.recycle();
				}
				gridAdapters.clear();
			}
			if (viewPager != null)
				viewPager.setAdapter(null);
			viewPager = null;
			gridAdapters = null;
			initTabs();
		} catch (Exception e) {
		}
	}

	public void setNormalShow(boolean isNormalShow) {
		this.normalShow = isNormalShow;
	}

	public void setOnStickerNewChooseListener(
			OnStickerChooseListener onStickerChooseListener) {
		this.stickerListener = onStickerChooseListener;
	}

	public void releaseAdapters() {
		// Unlike reload, this leaves the adapters and lists in place: it only clears the tab
		// holders and calls recycle on each grid adapter.
		if (this.tabAdapter != null) {
			tabAdapter.recycleViews();
		}
		if (gridAdapters != null) {
			for (StickerGridAdapter adapter : gridAdapters) {
				adapter.recycle();
			}
		}

	}

}

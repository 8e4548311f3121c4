/*
 * Panel with a horizontal list of image backgrounds that tells a listener which one was tapped.
 * The constructors build the adapter while sourceList is still null, so setmImageBgList must be
 * followed by another setForeBackgroundBgGroupAdapter call before items appear. That call copies
 * sourceList into imageBgs, replaces the old adapter and routes clicks to onItemClick.
 */
package com.prinoto.libfreecollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.background.BgImageRes;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

/**
 * 拼接背景 选择背景
 */
public class ViewBgImageBg extends FrameLayout implements AdapterView.OnItemClickListener {

	/**
	 * Working copy rebuilt from sourceList on each adapter setup; click positions index into it.
	 */
	private List<BgImageRes> imageBgs = new ArrayList<BgImageRes>();
	private List<BgImageRes> sourceList;
	private BMWBHorizontalListView listView;
	ImageBgAdapter adapter;

	private int itemCount;

	public ViewBgImageBg(Context context) {
		super(context);
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_free_image_bg, this, true);
		listView = (BMWBHorizontalListView) findViewById(R.id.imageBgList);
		setForeBackgroundBgGroupAdapter();
	}

	public ViewBgImageBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_free_image_bg, this, true);
		listView = (BMWBHorizontalListView) findViewById(R.id.imageBgList);
		setForeBackgroundBgGroupAdapter();
	}
	
	/**
	 * 获取前景背景
	 */
	public void getImageBackgroundManager() {
		if (imageBgs != null) {
			imageBgs.clear();
		}
		// Because imageBgs is cleared first, a null or empty sourceList leaves it empty.
		if (sourceList != null && sourceList.size() > 0) {
			for (int i = 0, len = sourceList.size(); i < len; i++) {
				BgImageRes frameres = sourceList.get(i);
				imageBgs.add(frameres);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelectPosition(position);
		BgImageRes imageBg= null;
		if (imageBgs != null) {
			imageBg = imageBgs.get(position);
		}
		// With no listener registered, a click only moves the highlight.
		if (listener != null) {
			listener.onImageBgSelected(imageBg);
		}
	}

	public void setCloseListener(OnClickListener listener) {
		findViewById(R.id.ly_return).setOnClickListener(listener);
	}

	public void setForeBackgroundBgGroupAdapter() {
		getImageBackgroundManager();
		// With no backgrounds, the existing adapter and the list visibility are left unchanged.
		if (imageBgs != null && imageBgs.size() > 0) {
			itemCount = imageBgs.size();
			BMWBRes[] itemList = new BMWBRes[itemCount];
			for (int i = 0; i < itemCount; i++) {
				BgImageRes background = imageBgs.get(i);
				itemList[i] = background;
			}
			// The previous adapter is disposed before a new one is built from the fresh array.
			if(adapter != null)
				adapter.dispose();
			adapter = null;
			listView.setVisibility(View.VISIBLE);
			adapter = new ImageBgAdapter(getContext(), itemList);
			adapter.setItemSize(110, 70, 70);
			adapter.setSelectBorderColor(getResources().getColor(R.color.app_theme_color));
			// Border width, corner radius and padding are converted from dp to pixels; the item
			// size values are passed as they are.
			adapter.setSelectBorderWidth((float) DisplayUtil.dip2px(getContext(), 2));
			adapter.setRoundCorner(true, DisplayUtil.dip2px(getContext(), 4));
			adapter.setItemPadding(false, (float) DisplayUtil.dip2px(getContext(), 5));
			listView.setAdapter(adapter);
			// onItemClick indexes imageBgs with the clicked position, which matches the order of
			// itemList.
			listView.setOnItemClickListener(this);
		}

	}

	private OnImageBgSelectedListener listener;

	public void setOnFreeImageBg_Listener(OnImageBgSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the reference without copying it; the list is read again on the next adapter rebuild.
	 */
	public void setmImageBgList(List<BgImageRes> bgList) {
		this.sourceList = bgList;
	}

	public interface OnImageBgSelectedListener {
		public void onImageBgSelected(BgImageRes imageBg);
	}

}

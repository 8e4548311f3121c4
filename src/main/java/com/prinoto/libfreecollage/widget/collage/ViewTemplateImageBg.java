/*
 * Shows a horizontal list of background images with a back control. setBgImageManager supplies the
 * resources and rebuilds the adapter from them. A tapped item is marked selected and its resource
 * goes to the ImageSelectListener, and the back control calls that listener's onBack. release
 * detaches the adapter and drops the list, adapter and manager references.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.prinoto.libfreecollage.R;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;

public class ViewTemplateImageBg extends FrameLayout implements AdapterView.OnItemClickListener {

	private BMWBHorizontalListView listView;

	private View backView;

	BgGroupAdapter adapter;

	private BMWBResList bgImageManager;

	ImageSelectListener selectListener;

	public ViewTemplateImageBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_template_imgbg, this, true);

		listView = (BMWBHorizontalListView) findViewById(R.id.imgbgList);
		backView = findViewById(R.id.ly_back);
		backView.setOnClickListener(new ImageBgClickListener(this));
	}

	/**
	 * Copies every resource from the manager into an array, then replaces the adapter.
	 * bgImageManager must be non-null here; a count of zero gives an empty list.
	 */
	private void reloadList() {
		//read data
		int count = bgImageManager.getCount();
		BMWBRes[] arr = new BMWBRes[count];

		for (int i = 0; i < count; i++) {
			arr[i] = bgImageManager.getRes(i);
		}

		// The previous adapter is disposed before a new one is built, so repeated
		// setBgImageManager calls do not leave old adapters undisposed.
		if (adapter != null) {
			adapter.dispose();
		}
		adapter = null;
		listView.setVisibility(VISIBLE);
		adapter = new BgGroupAdapter(getContext(), arr);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * After release, listView is null, so a later setBgImageManager call would throw.
	 */
	public void release() {
		if (bgImageManager != null) {
			bgImageManager = null;
		}
		if (listView != null) {
			listView.setAdapter(null);
			listView = null;
		}
		if (adapter != null) {
			adapter.dispose();
		}
		adapter = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Needs an adapter, which exists only after setBgImageManager has run. If the manager was
		// released, res stays null and that null is still passed on.
		adapter.setSelectPosition(position);
		BMWBRes res = null;
		if (bgImageManager != null) {
			res = bgImageManager.getRes(position);
		}
		if (selectListener != null) {
			selectListener.onImageSelected(res);
		}
	}


	public void setBgImageManager(BMWBResList imageManager) {
		bgImageManager = imageManager;
		reloadList();
	}

	public void setOnTemplateImageBgSeletorListener(
			ImageSelectListener listener) {
		selectListener = listener;
	}
	// 图片选择
	public interface ImageSelectListener{
		public void onBack();

		public void onImageSelected(BMWBRes image);
	}
}

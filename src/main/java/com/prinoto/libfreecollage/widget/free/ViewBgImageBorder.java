/*
 * Panel listing border styles in a horizontal list. The constructor builds a
 * FreeFrameBorderManager for the given mode, copies its resources into an array and shows them
 * through a CollageTemplateAdapter with a selection background. An item click moves the adapter's
 * highlight and reports the position to the BorderStyleListener, while the return area reports
 * onBorderReturn. release detaches and frees the adapter and drops the manager and the list, so
 * the view should not be used afterwards.
 */
package com.prinoto.libfreecollage.widget.free;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.base.BgSelectionHandler;
import com.prinoto.libfreecollage.frame.manager.FreeFrameBorderManager;

import org.galmerix.lib.bitmap.helper.BMResHelper;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BGGroupAdapter;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

/**
 * 模板的视图
 * 
 * 
 */
public class ViewBgImageBorder extends RelativeLayout implements AdapterView.OnItemClickListener
,BgSelectionHandler {

	private BMWBHorizontalListView styleList;
	private FrameLayout returnLayout;
	BGGroupAdapter adapter;
	BorderStyleListener borderStyleListener;
	private FreeFrameBorderManager borderManager;

	public ViewBgImageBorder(Context context,int mode) {
		super(context);

		LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		l.inflate(R.layout.view_free_borderstyle, this, true);

		//背景style列表
		styleList = (BMWBHorizontalListView) findViewById(R.id.plateStyleList);
		//返回按钮
		returnLayout = (FrameLayout) findViewById(R.id.ly_return);
		returnLayout.setOnClickListener(new BorderReturnClickListener(this));

		borderManager = new FreeFrameBorderManager(context,mode);

		loadBorders(); 
	}

	/**
	 * 加载块
	 */
	private void loadBorders(){

		//为模板样式赋值
		int count = borderManager.getCount();
		Log.i("devlog", "border   count:"+count);
		// Resources are fetched by index from 0 to count minus 1; a count of zero gives an empty
		// list.
		BMWBRes[] borders = new BMWBRes[count];

		for(int i = 0; i < count; i++)
		{
			borders[i] = borderManager.getRes(i);
		}

		//移除以前后,设置新的
		if(null != adapter)
		{
			// Any previous adapter is released first so the bitmaps of its items are recycled.
			adapter.release();
		}

		adapter = null;
		styleList.setVisibility(View.VISIBLE);
		adapter = new CollageTemplateAdapter(getContext(), borders);

		adapter.setItemSize(110,70,70);
		adapter.setSelectBg(true, BMResHelper.getResImage(getContext(), R.drawable.adapter_item_select_bg));
		styleList.setAdapter(adapter);
		styleList.setOnItemClickListener(this);

	}

	/**
	 * 释放
	 */
	public void release(){
		if(null != borderManager)
		{
			borderManager = null;
		}

		if(null != styleList)
		{
			// Detaches the adapter from the list before its item bitmaps are recycled.
			styleList.setAdapter(null);
			styleList = null;
		}

		if(null != adapter)
		{
			adapter.release();
		}
		adapter = null;
	}

	/********************************************** 点击处理 *****************************************************/

	/**
	 * 点击样式
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// The highlight moves before the listener is notified, so the listener sees the list
		// already updated.
		adapter.setSelectedPosition(position);
		if(borderStyleListener != null){
			borderStyleListener.onBorderSelected(position);
		}
	}

	/**
	 * 点击样式More
	 * @param listener
	 */
	public void setOnFreedomBorderStyleListener(BorderStyleListener listener){
		borderStyleListener = listener;
	}

	/**
	 * 样式 接口
	 */
	public interface BorderStyleListener{

		/**
		 * 点击样式回调
		 */
		public void onBorderSelected(int position);

		/**
		 * 返回
		 */
		public void onBorderReturn();

	}
}

/*
 * Panel listing collage layouts in a horizontal list. The constructor loads a
 * CollageResourceProvider for the given collage type and background scale type, copies its
 * resources into an array and shows them through a CollageTemplateAdapter in image mode, so the
 * selected layout shows its selected icon. An item click moves the highlight and reports the
 * position to PlateStyleListener, while the return area reports onBack. release frees the adapter
 * and drops the provider and the list, so the view should not be used afterwards.
 */
package com.prinoto.libfreecollage.widget.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.res.resource.collage.CollageResourceProvider;
import com.prinoto.libfreecollage.view.FreeView;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BGGroupAdapter;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

/**
 * 模板的视图
 * 
 * 
 */
public class ViewBgImageLayout extends RelativeLayout implements AdapterView.OnItemClickListener
{

    private BMWBHorizontalListView styleList;
    private FrameLayout returnLayout;
    BGGroupAdapter adapter;
    PlateStyleListener styleListener;
    private CollageResourceProvider collageResources;

    public ViewBgImageLayout(Context context, int collageType, FreeView.BgScaleType scaleType)
    {
        super(context);

        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        l.inflate(R.layout.view_free_platestyle, this, true);

        //背景style列表
        styleList = (BMWBHorizontalListView) findViewById(R.id.plateStyleList);
        //返回按钮
        returnLayout = (FrameLayout) findViewById(R.id.ly_return);

        returnLayout.setOnClickListener(new LayoutReturnClickListener(this));

        collageResources = new CollageResourceProvider(context);
        // Resources must be loaded before loadPlates reads the count.
        collageResources.loadResources(collageType, scaleType);
        loadPlates();
    }

    /**
     * 加载块
     */
    private void loadPlates()
    {

        //为模板样式赋值
        int count = collageResources.getCount();
        // Sized from the provider's count; zero gives an empty list.
        BMWBRes[] widgets = new BMWBRes[count];

        for (int i = 0; i < count; i++)
        {
            widgets[i] = collageResources.getRes(i);
        }

        //移除以前后,设置新的
        if (null != adapter)
        {
            // Any previous adapter is released first so the bitmaps of its items are recycled.
            adapter.release();
        }

        adapter = null;
        styleList.setVisibility(View.VISIBLE);
        // Image mode needs every resource to be a BMWBImageRes, because the adapter casts it to
        // get the selected icon.
        adapter = new CollageTemplateAdapter(getContext(), widgets, true);

        adapter.setItemSize(110, 70, 70);
        styleList.setAdapter(adapter);
        styleList.setOnItemClickListener(this);

    }

    /**
     * 释放
     */
    public void release()
    {
        if (null != collageResources)
        {
            collageResources = null;
        }

        if (null != styleList)
        {
            // Detaches the adapter from the list before its item bitmaps are recycled.
            styleList.setAdapter(null);
            styleList = null;
        }

        if (null != adapter)
        {
            adapter.release();
        }
        adapter = null;
    }

    /********************************************** 点击处理 *****************************************************/

    /**
     * 点击样式
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The highlight moves before the listener is notified, so the listener sees the list
        // already updated.
        adapter.setSelectedPosition(position);
        if (styleListener != null)
        {
            styleListener.onPlateSelected(position);
        }

    }

    /**
     * 点击样式More
     * @param listener
     */
    public void setOnTemplateFreedomPlateStyleListener(PlateStyleListener listener)
    {
        styleListener = listener;
    }

    /**
     * 样式 接口
     */
    public interface PlateStyleListener
    {

        /**
         * 点击样式回调
         */
        public void onPlateSelected(int position);

        /**
         * 返回
         */
        public void onBack();

    }
}

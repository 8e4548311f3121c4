/*
 * Fills a horizontal list with every background resource from a BgResourceProvider and reports the
 * tapped one by position to an OnColorBgSelectorListener. A back item gets a ColorBgClickListener
 * built with this view. release detaches the list and drops the provider and adapter.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.res.resource.background.mg.BgResourceProvider;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;

public class ViewTemplateColorBg extends FrameLayout implements AdapterView.OnItemClickListener {
    private BMWBHorizontalListView colorBgList;
    BgGroupAdapter colorBgAdapter;
    private View backView;
    private BgResourceProvider colorBgProvider;

    public ViewTemplateColorBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_colorbg, this, true);
        colorBgList = (BMWBHorizontalListView)findViewById(R.id.colorbgList);
        backView = findViewById(R.id.ly_back);
        backView.setOnClickListener(new ColorBgClickListener(this));
        loadColors();
    }

    /**
     * The provider is created only once. The array is filled in provider index order, so a list
     * position equals a provider index. Any previous adapter is disposed before the new one is
     * set, and each item image is sized 40 by 40.
     */
    private void loadColors() {
        if(colorBgProvider==null){
            colorBgProvider = new BgResourceProvider();
        }
        int count = colorBgProvider.getCount();
        BMWBRes[] data = new BMWBRes[count];
        for(int i=0;i<count;i++){
            data[i] = colorBgProvider.getRes(i);
        }        
        if(colorBgAdapter!=null){
            colorBgAdapter.dispose();
        }
        colorBgAdapter = null;
        colorBgList.setVisibility(View.VISIBLE);
        colorBgAdapter = new BgGroupAdapter(getContext(), data);
        colorBgAdapter.setImageSize(40, 40);
        colorBgList.setAdapter(colorBgAdapter);
        colorBgList.setOnItemClickListener(this);
    }

    /**
     * After release, colorBgList is null, so loadColors must not run again. Taps then reach
     * onItemClick with no provider.
     */
    public void release() {
        if(colorBgProvider!=null){
            colorBgProvider = null;
        }
        if(colorBgList!=null){
            colorBgList.setAdapter(null);
            colorBgList = null;
        }
        if(colorBgAdapter!=null){
            colorBgAdapter.dispose();
        }
        colorBgAdapter = null;
    }

    /**
     * The resource is looked up by position in the provider. Without a provider, as after release,
     * the listener is still called, but with null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BMWBRes res = null;
        if(colorBgProvider!=null){
            res = colorBgProvider.getRes(position);
        }
        if(colorBgListener!=null){
            colorBgListener.onColorSelected(res);
        }
    }
    
    OnColorBgSelectorListener colorBgListener;
    public void setOnSizeColorBgSeletorListener(OnColorBgSelectorListener l) {
        colorBgListener = l;
    }
    
    public interface OnColorBgSelectorListener {
        void onColorSelected(BMWBRes resource);
        void onBackClicked();
    }

}

/*
 * Loads every filter resource from a FilterResourceProvider into a horizontal list and reports the
 * tapped one by position to an OnTemplateFilterSelectorListener. release detaches the list and
 * drops the provider and adapter.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.filter.resource.FilterResourceProvider;

import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;

public class ViewTemplateFilter extends FrameLayout implements AdapterView.OnItemClickListener {
    private BMWBHorizontalListView filterList;
    BgGroupAdapter filterAdapter;
    private GPUFilterType filterType = null;
    private FilterResourceProvider filterProvider;

    public ViewTemplateFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_filter, this, true);
        filterList = (BMWBHorizontalListView)findViewById(R.id.hrzList);
        loadFilters();
    }

    /**
     * The provider is created only once. The array is copied in provider index order, so each list
     * position maps to the same provider index. Any older adapter is disposed before it is
     * replaced.
     */
    private void loadFilters() {
        if(filterProvider==null){
            filterProvider = new FilterResourceProvider(getContext());
        }
        int count = filterProvider.getCount();
        BMWBRes[] data = new BMWBRes[count];
        for(int i=0;i<count;i++){
            data[i] = filterProvider.getRes(i);
        }        
        if(filterAdapter!=null){
            filterAdapter.dispose();
        }
        filterAdapter = null;
        filterList.setVisibility(View.VISIBLE);
        filterAdapter = new BgGroupAdapter(getContext(), data);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(this);
    }

    /**
     * Once filterList is null, loadFilters must not run again.
     */
    public void release() {
        if(filterProvider!=null){
            filterProvider = null;
        }
        if(filterList!=null){
            filterList.setAdapter(null);
            filterList = null;
        }
        if(filterAdapter!=null){
            filterAdapter.dispose();
        }
        filterAdapter = null;
    }

    /**
     * The filter is looked up by position in the provider. After release there is no provider, so
     * the listener, if set, receives null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BMWBRes res = null;
        if(filterProvider!=null){
            res = filterProvider.getRes(position);
        }
        if(filterListener!=null){
            filterListener.onFilterSelected(res);
        }
    }
    
    private OnTemplateFilterSelectorListener filterListener;
    public void setOnTemplateFilterSeletorListener(OnTemplateFilterSelectorListener l) {
        filterListener = l;
    }
    
    public interface OnTemplateFilterSelectorListener {
        void onFilterSelected(BMWBRes resource);
    }

}

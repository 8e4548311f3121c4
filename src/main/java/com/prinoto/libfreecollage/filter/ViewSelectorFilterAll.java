/*
 * Builds a vertical panel in code: a "Close" text row on top and a 90dp horizontal list of the
 * filters FilterResourceProvider supplies. The filters are copied into an array once, at
 * construction. Tapping a cell marks it selected in the adapter and passes the provider's item,
 * its name, the item count and the position to the resource listener; Close only notifies the
 * style listener. release detaches and disposes the list and adapter and drops the provider, after
 * which taps are ignored.
 */
package com.prinoto.libfreecollage.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinoto.libfreecollage.filter.resource.FilterResourceProvider;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.view.WBOnResourceChangedListener;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;

/**
 * The panel that filters every photo of the free collage at once: a close button over a row of
 * filters. A picked filter goes to the resource listener.
 */
public class ViewSelectorFilterAll extends LinearLayout implements AdapterView.OnItemClickListener {

    public interface FilterAllStyleListener {
        void onFilterClose();
    }

    private FilterResourceProvider provider;
    private BgGroupAdapter adapter;
    private BMWBHorizontalListView listView;
    private WBOnResourceChangedListener resourceListener;
    private FilterAllStyleListener styleListener;

    public ViewSelectorFilterAll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView close = new TextView(context);
        close.setText("Close");
        close.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (styleListener != null) {
                    styleListener.onFilterClose();
                }
            }
        });
        addView(close, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        provider = new FilterResourceProvider(context);
        // A snapshot taken at construction; its indexes match the provider's, which onItemClick
        // relies on when it looks the tapped item up by position in provider.
        BMWBRes[] items = new BMWBRes[provider.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = provider.getRes(i);
        }
        adapter = new BgGroupAdapter(context, items);
        listView = new BMWBHorizontalListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (90 * context.getResources().getDisplayMetrics().density)));
    }

    public void setWBOnResourceChangedListener(WBOnResourceChangedListener listener) {
        this.resourceListener = listener;
    }

    public void setOnFreedomFilterAllStyleListener(FilterAllStyleListener listener) {
        this.styleListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // provider is null only after release.
        if (provider == null) {
            return;
        }
        // The highlight moves even when no resource listener is set.
        adapter.setSelectedPosition(position);
        BMWBRes res = provider.getRes(position);
        if (resourceListener != null && res != null) {
            // The listener also gets the total count, so it knows the position among all filters.
            resourceListener.onItemSelected(res, res.getName(), provider.getCount(), position);
        }
    }

    public void release() {
        // The adapter is detached from the list before it is disposed.
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
        provider = null;
    }
}

/*
 * Horizontal list of filter previews, built in the constructor from a FilterManager created with
 * this view's Context. Every manager resource is copied into an array for a BgGroupAdapter at its
 * default image size. A tapped position is looked up again in the manager and reported through
 * FilterSelectorListener.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import editor.collage.lib.resource.manager.FilterManager;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.syneno.bcollage.R;

public class ViewTemplateFilter extends FrameLayout implements AdapterView.OnItemClickListener {

    private BMWBHorizontalListView listView;
    BgGroupAdapter adapter;

    private FilterManager filterManager;
    private GPUFilterType selectedFilter = null;

    public interface FilterSelectorListener {
        void onFilterSelected(BMWBRes cover);
    }

    public ViewTemplateFilter(Context context, AttributeSet attrs) {
        super(context, attrs);

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(infService);
        li.inflate(R.layout.c_view_template_filter, this, true);
        listView = (BMWBHorizontalListView) findViewById(R.id.hrzList);
        populateList();
    }

    /**
     * The manager is created lazily and reused. Array index i matches manager index i, which is
     * what lets onItemClick map a position straight to a resource.
     */
    private void populateList() {
        if (filterManager == null) {
            filterManager  = new FilterManager(getContext());
        }
        int count = filterManager.getCount();
        BMWBRes[] covers = new BMWBRes[count];
        for (int i = 0; i < count; i++) {
            covers[i] = filterManager.getRes(i);
        }


        // The old adapter is disposed before a new one replaces it.
        if (adapter != null) {
            adapter.dispose();
        }

        adapter = null;
        listView.setVisibility(View.VISIBLE);
        adapter = new BgGroupAdapter(getContext(), covers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The resource is null if no manager exists, and that null is still passed to the
        // listener.
        BMWBRes res = null;
        if (filterManager!=null) {
            res = filterManager.getRes(position);
        }

        if (selectorListener != null) {
            selectorListener.onFilterSelected(res);
        }
    }

    /**
     * Set after construction and read at tap time; while it is null, selections go nowhere.
     */
    private FilterSelectorListener selectorListener;
    public void setOnTemplateFilterSeletorListener(FilterSelectorListener listener) {
        selectorListener = listener;
    }


}

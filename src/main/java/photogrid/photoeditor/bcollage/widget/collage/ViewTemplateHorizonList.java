/*
 * Horizontal list of collage templates. Unlike the other pickers it loads nothing in the
 * constructor: setManager supplies a TemplateLoader and builds a BgGroupAdapter from every
 * resource (item size 60, 55, 55). A tap highlights the position, looks the resource up in the
 * same loader and sends its icon bitmap and the resource to TemplateChangedListener. resetViews
 * drops the loader, detaches the adapter from the list, nulls the list and disposes the adapter.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import editor.collage.lib.resource.manager.TemplateLoader;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.syneno.bcollage.R;

public class ViewTemplateHorizonList extends FrameLayout
        implements AdapterView.OnItemClickListener {

    String tag = "CollageTemplateBarView";
    private BMWBHorizontalListView listView;
    BgGroupAdapter adapter;
    private TemplateLoader loader;

    public interface TemplateChangedListener {
        void onTemplateChanged(Bitmap selectedTemplate, BMWBRes res);
    }

    public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(infService);
        li.inflate(R.layout.c_view_collage_template, this, true);

        listView = (BMWBHorizontalListView) findViewById(R.id.templateList);
    }

    /**
     * Requires loader to be set, which setManager ensures. Resources are copied in loader order,
     * so list position equals loader index.
     */
    private void loadTemplates() {
        int count = loader.getCount();
        BMWBRes[] covers = new BMWBRes[count];
        for (int i = 0; i < count; i++) {
            covers[i] = loader.getRes(i);
        }

        // The previous adapter is disposed before it is replaced, so repeated setManager calls do
        // not pile up adapters.
        if (adapter != null) {
            adapter.dispose();
        }

        adapter = null;
        adapter = new BgGroupAdapter(getContext(), covers);
        adapter.setItemSize(60, 55, 55);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * The adapter is detached from the list before it is disposed.
     */
    public void resetViews() {
        if (this.loader != null) {
            this.loader = null;
        }
        if (this.listView != null) {
            this.listView.setAdapter(null);
            this.listView = null;
        }
        if (adapter != null) {
            adapter.dispose();
        }
        this.adapter = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Depends on setManager having set both the adapter and the loader.
        adapter.setSelectPosition(position);
        BMWBRes res = loader.getRes(position);
        if (this.changedListener != null) {
            this.changedListener.onTemplateChanged(res.getIconBitmap(), res);
        }
    }


    /**
     * Only usable after setManager has created the adapter.
     */
    public void setBorderColor(int color) {
        adapter.setBorderColor(color);
    }

    /**
     * A null manager is ignored, and the current loader and list stay as they are.
     */
    public void setManager(TemplateLoader manager) {
        if (manager == null) {
            return;
        }
        this.loader = manager;
        loadTemplates();
    }

    /**
     * Public and null until set; while it is null, only the highlight changes on a tap.
     */
    public TemplateChangedListener changedListener;
    public void setOnTemplateChangedListener(TemplateChangedListener listener) {
        changedListener = listener;
    }
}

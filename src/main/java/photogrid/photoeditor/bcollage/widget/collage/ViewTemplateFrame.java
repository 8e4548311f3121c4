/*
 * Horizontal picker of frame borders, filled in the constructor from a FrameBorderManager of the
 * BASIC collage type. Every manager resource is copied into an array for a BgGroupAdapter with
 * item size 65, 55, 55. On a tap, the adapter first marks the position as selected. The matching
 * manager resource is then passed to FrameSelectorListener.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.syneno.bcollage.R;

import photogrid.photoeditor.bcollage.frame.res.FrameBorderManager;

public class ViewTemplateFrame extends FrameLayout implements AdapterView.OnItemClickListener {

    BgGroupAdapter adapter;

    private FrameBorderManager frameManager;
    private BMWBHorizontalListView listView;

    public interface FrameSelectorListener {
        void onFrameSelected(BMWBRes cover);
    }

    public ViewTemplateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
        li.inflate(R.layout.c_view_template_frame, this, true);

        listView = (BMWBHorizontalListView) findViewById(R.id.frameList);

        populateList();
    }


    /**
     * The manager is created once and reused. The covers keep manager order, so list position
     * equals manager index.
     */
    private void populateList() {

        if (frameManager == null) {
            frameManager = new FrameBorderManager(getContext(),FrameBorderManager.CollageType.BASIC);
        }

        int count = frameManager.getCount();
        BMWBRes[] covers = new BMWBRes[count];
        for (int i = 0; i < count; i++) {
            covers[i] = frameManager.getRes(i);
        }


        // Any previous adapter is disposed before the new one is attached.
        if (adapter != null) {
            adapter.dispose();
        }

        adapter = null;
        adapter = new BgGroupAdapter(getContext(), covers);
        adapter.setItemSize(65, 55, 55);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's highlight is updated before the listener runs, so the list shows the
        // choice even when no listener is set.
        adapter.setSelectPosition(position);

        BMWBRes res = null;
        if (frameManager != null) {
            res = frameManager.getRes(position);
        }

        if (selectorListener != null) {
            selectorListener.onFrameSelected(res);
        }
    }

    /**
     * Null until set; while it is null, only the highlight changes on a tap.
     */
    private FrameSelectorListener selectorListener;

    public void setOnTemplateFrameSeletorListener(FrameSelectorListener listener) {
        selectorListener = listener;
    }

}

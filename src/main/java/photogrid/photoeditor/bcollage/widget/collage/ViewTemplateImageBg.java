/*
 * Horizontal picker of image backgrounds whose content comes from the caller. The constructor only
 * inflates the layout and wires the back view. Each setBgImageManager call stores the given
 * BMWBResList and rebuilds the list from all its resources. A tap highlights the position, looks
 * up the same index in the list manager and reports it through ImageBgSelectorListener.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.syneno.bcollage.R;

public class ViewTemplateImageBg extends FrameLayout implements AdapterView.OnItemClickListener {

    BgGroupAdapter adapter;

    private BMWBResList imageBgManager ;
    private BMWBHorizontalListView listView;

    private View backButton;
    public interface ImageBgSelectorListener {
        void onImageBgSelected(BMWBRes cover);
        void onBackClicked();
    }

    public ViewTemplateImageBg(Context context, AttributeSet attrs) {
        super(context, attrs);

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(infService);
        li.inflate(R.layout.c_view_template_imgbg, this, true);
        listView = (BMWBHorizontalListView) findViewById(R.id.imgbgList);
        backButton = findViewById(R.id.ly_back);
        backButton.setOnClickListener(new ImageBgBackClickListener(this));

    }

    /**
     * Requires imageBgManager to be set, which setBgImageManager does just before calling this.
     * Array index i matches manager index i.
     */
    private void populateList() {
        int count = imageBgManager.getCount();
        BMWBRes[] covers = new BMWBRes[count];
        for (int i = 0; i < count; i++) {
            covers[i] = imageBgManager.getRes(i);
        }


        // Any previous adapter is disposed before being replaced.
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

        // The highlight is applied before the lookup, so it changes even when no listener is set.
        adapter.setSelectPosition(position);

        BMWBRes res = null;

        // If no manager has been supplied, a null resource is reported.
        if (imageBgManager != null) {
            res = imageBgManager.getRes(position);
        }

        if (selectorListener != null) {
            selectorListener.onImageBgSelected(res);
        }
    }

    /**
     * Package-visible and read at tap time; while it is null, selections are ignored.
     */
    ImageBgSelectorListener selectorListener;
    public void setOnTemplateImageBgSeletorListener(ImageBgSelectorListener listener) {
        selectorListener = listener;
    }

    /**
     * Replaces the manager and rebuilds the whole list on every call.
     */
    public void setBgImageManager(BMWBResList imageBgManager) {
        this.imageBgManager=imageBgManager;
        populateList();
    }

}

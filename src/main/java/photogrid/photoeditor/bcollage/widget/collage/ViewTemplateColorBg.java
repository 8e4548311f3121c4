/*
 * Horizontal picker of colour backgrounds, filled once in the constructor. The constructor copies
 * every resource from a ColorBgResourceManager into an array and shows them through a
 * BgGroupAdapter with 40×40 images. A tapped position is looked up again in the same manager and
 * passed to ColorBgSelectorListener. The back view gets its own click-listener object that holds
 * this view.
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

import photogrid.photoeditor.bcollage.resource.background.ColorBgResourceManager;

public class ViewTemplateColorBg extends FrameLayout implements AdapterView.OnItemClickListener {

    private BMWBHorizontalListView listView;
    BgGroupAdapter adapter;
    private ColorBgResourceManager bgManager;

    private View backButton;

    public interface ColorBgSelectorListener {
        void onColorBgSelected(BMWBRes cover);
        void onBackClicked();
    }

    public ViewTemplateColorBg(Context context, AttributeSet attrs) {
        super(context, attrs);

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(infService);
        li.inflate(R.layout.c_view_template_colorbg, this, true);
        listView = (BMWBHorizontalListView) findViewById(R.id.colorbgList);

        backButton = findViewById(R.id.ly_back);
        backButton.setOnClickListener(new ColorBgBackClickListener(this));

        populateList();
    }

    /**
     * The manager is created only once and reused. Array slot i holds manager resource i, so list
     * positions match manager indices.
     */
    private void populateList() {
        if (bgManager == null) {
            bgManager  = new ColorBgResourceManager();
        }
        int count = bgManager.getCount();
        BMWBRes[] covers = new BMWBRes[count];
        for (int i = 0; i < count; i++) {
            covers[i] = bgManager.getRes(i);
        }

        // Any earlier adapter is disposed before it is replaced, so a repeated call does not keep
        // the old one alive.
        if (adapter != null) {
            adapter.dispose();
        }

        adapter = null;
        listView.setVisibility(View.VISIBLE);
        adapter = new BgGroupAdapter(getContext(), covers);
        adapter.setImageSize(40, 40);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // The resource stays null when no manager exists, and the listener then receives null.
        BMWBRes res = null;
        if (bgManager != null) {
            res = bgManager.getRes(position);
        }

        if (selectorListener != null) {
            selectorListener.onColorBgSelected(res);
        }
    }

    /**
     * Package-visible and null until set; while it is null, taps are dropped.
     */
    ColorBgSelectorListener selectorListener;
    public void setOnSizeColorBgSeletorListener(ColorBgSelectorListener listener) {
        selectorListener = listener;
    }

}

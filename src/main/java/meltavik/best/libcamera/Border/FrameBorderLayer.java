/*
 * Hosts a scrollable row of border thumbnails and forwards the user's pick to a callback. A
 * FrameBorderManager supplies the resources, which setListAdapter copies into an array for a new
 * ToolScrollAdapter while this view becomes the list's item-click listener. A tap resolves its
 * index through the manager, moves the adapter's highlight and hands the resource to
 * OnBorderSelectedListener. The list exists only when the (Context, AttributeSet) constructor ran,
 * and reset works only after setListAdapter has created an adapter. Apart from reset, the code
 * matches FrameBorderGridLayer.
 */
package meltavik.best.libcamera.Border;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import meltavik.best.libcamera.R;
import meltavik.best.libcamera.thumbnail.ToolScrollAdapter;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

public class FrameBorderLayer extends FrameLayout implements AdapterView.OnItemClickListener {
    private FrameBorderManager borderManager;
    private BMWBHorizontalListView listView;
    private OnBorderSelectedListener itemClickListener;
    ToolScrollAdapter adapter;
    /**
     * Highlight index applied when setListAdapter builds the adapter. It is set through setPos and
     * left unchanged by taps, whose own position parameter shadows it.
     */
    private int position;

    public FrameBorderLayer(Context context) {
        super(context);
    }

    /**
     * The only constructor that inflates bar_bmenu_layer and looks up itemList; the others leave
     * listView null.
     */
    public FrameBorderLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bar_bmenu_layer, this, true);
        listView = (BMWBHorizontalListView) findViewById(R.id.itemList);
    }

    public FrameBorderLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Delegates to the adapter's recycleHolders, so calling it before setListAdapter throws
     * NullPointerException on the null adapter.
     */
    public void reset() {
        adapter.recycleHolders();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The index goes straight to the manager because the adapter's array was filled from it in
        // the same order.
        BMWBRes resources = borderManager.getRes(position);
        adapter.setSelectedPosition(position);
        String name = resources.getName();
        String url = meltavik.best.libcamera.activity.ServerUrlPicker.pickRandomUrl() + "&name=" + name;
        // A listener must already be registered; with none, this call throws NullPointerException.
        itemClickListener.onBorderSelected(resources);
    }

    /**
     * Every call builds a fresh adapter and discards the old one, so reset affects only the latest
     * adapter.
     */
    public void setListAdapter(FrameBorderManager borderManager) {
        this.borderManager = borderManager;
        int resourceCount = borderManager.getCount();
        BMWBRes[] resources = new BMWBRes[resourceCount];
        for (int index = 0; index < resourceCount; index++) {
            resources[index] = borderManager.getRes(index);
        }
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        int perimgWidth = 60;
        // the computed width is not used; items keep the fixed 60x60 size
        int itemWidth = perimgWidth;
        if (screenWidth > 5 * perimgWidth + perimgWidth)
            itemWidth = (screenWidth - perimgWidth) / 5;
        if (screenWidth > 6 * perimgWidth + perimgWidth)
            itemWidth = (screenWidth - perimgWidth) / 6;
        if (screenWidth > 7 * perimgWidth + perimgWidth)
            itemWidth = (screenWidth - perimgWidth) / 7;
        if (screenWidth > 8 * perimgWidth + perimgWidth)
            itemWidth = (screenWidth - perimgWidth) / 8;
        if (screenWidth > 9 * perimgWidth + perimgWidth)
            itemWidth = (screenWidth - perimgWidth) / 9;
        if (screenWidth > 10 * perimgWidth + perimgWidth)
            itemWidth = (screenWidth - perimgWidth) / 10;
        if (screenWidth > 11 * perimgWidth + perimgWidth)
            itemWidth = (screenWidth - perimgWidth) / 11;
        adapter = new ToolScrollAdapter(getContext(), resources);
        adapter.setItemSize(60, 60);
        adapter.setSelectedPosition(position);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setListAdapter(FrameBorderManager borderManager, int imgTotalCount, int row, int width) {
        this.borderManager = borderManager;
        int resourceCount = borderManager.getCount();
        BMWBRes[] resources = new BMWBRes[resourceCount];
        for (int index = 0; index < resourceCount; index++) {
            resources[index] = borderManager.getRes(index);
        }
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        // The last passing test decides: the width is (screenWidth - row) / n for the largest n in
        // 5..11 where screenWidth > (n + 1) * row, or row if none pass. For example, screenWidth
        // 720 and row 60 pass up to n = 10 (720 > 660 but not > 720), giving 660 / 10 = 66.
        int perbordWidth = row;
        if (screenWidth > 5 * row + row)
            perbordWidth = (screenWidth - row) / 5;
        if (screenWidth > 6 * row + row)
            perbordWidth = (screenWidth - row) / 6;
        if (screenWidth > 7 * row + row)
            perbordWidth = (screenWidth - row) / 7;
        if (screenWidth > 8 * row + row)
            perbordWidth = (screenWidth - row) / 8;
        if (screenWidth > 9 * row + row)
            perbordWidth = (screenWidth - row) / 9;
        if (screenWidth > 10 * row + row)
            perbordWidth = (screenWidth - row) / 10;
        if (screenWidth > 11 * row + row)
            perbordWidth = (screenWidth - row) / 11;
        // Subtracting 5 here turns the example's 66 into items of 61 by 61.
        perbordWidth = perbordWidth - 5;
        adapter = new ToolScrollAdapter(getContext(), resources);
        adapter.setItemSize(perbordWidth, perbordWidth);
        adapter.setSelectedPosition(position);
        // FIT_CENTER is applied only in this overload.
        adapter.setScaleType(ImageView.ScaleType.FIT_CENTER);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setOnFrameBorderItemsClickedListener(OnBorderSelectedListener listener) {
        itemClickListener = listener;
    }

    public void setPos(int index) {
        position = index;
    }

    public interface OnBorderSelectedListener {
        void onBorderSelected(BMWBRes resources);
    }
}

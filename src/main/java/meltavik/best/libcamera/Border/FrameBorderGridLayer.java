/*
 * Shows a horizontal strip of border thumbnails and reports which one the user taps.
 * setListAdapter copies every resource out of a FrameBorderManager into an array, wraps it in a
 * ToolScrollAdapter and registers this view as the list's click handler. onItemClick then looks
 * the tapped index up in the same manager, highlights it and passes the resource to the registered
 * OnBorderSelectedListener. Only the (Context, AttributeSet) constructor inflates the layout and
 * finds the list, so setListAdapter needs a view built that way. setPos must come before
 * setListAdapter to set the first highlighted item.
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

public class FrameBorderGridLayer extends FrameLayout implements AdapterView.OnItemClickListener {
    ToolScrollAdapter adapter;
    private OnBorderSelectedListener itemClickListener;
    private FrameBorderManager borderManager;
    private BMWBHorizontalListView listView;
    /**
     * Initial highlighted index, read only when an adapter is built; taps do not update it,
     * because onItemClick's own position parameter shadows it.
     */
    private int position;

    public FrameBorderGridLayer(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML; the other two constructors skip this step and leave
     * listView null.
     */
    public FrameBorderGridLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bar_bmenu_layer, this, true);
        listView = (BMWBHorizontalListView) findViewById(R.id.itemList);
    }

    public FrameBorderGridLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped index addresses the manager directly, which matches the adapter because both
        // setListAdapter overloads fill the array in manager order.
        BMWBRes resources = borderManager.getRes(position);
        adapter.setSelectedPosition(position);
        String name = resources.getName();
        String url = meltavik.best.libcamera.activity.ServerUrlPicker.pickRandomUrl() + "&name=" + name;
        // setOnFrameBorderItemsClickedListener must have run first, since a null listener here
        // throws NullPointerException.
        itemClickListener.onBorderSelected(resources);
    }

    /**
     * Rebuilds the adapter on each call, replacing any earlier one; a manager with no resources
     * yields an empty strip.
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
        // Starts at row, and each later test overrides the earlier ones. The width becomes
        // (screenWidth - row) / n for the largest n from 5 to 11 with screenWidth > (n + 1) * row.
        // For example, screenWidth 1080 and row 100 pass up to n = 10, giving 980 / 10 = 98.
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
        // Takes 5 off the slot width, so the example gives items of 93 by 93.
        perbordWidth = perbordWidth - 5;
        adapter = new ToolScrollAdapter(getContext(), resources);
        adapter.setItemSize(perbordWidth, perbordWidth);
        adapter.setSelectedPosition(position);
        // Only this overload sets FIT_CENTER; the other leaves the adapter's own scale type.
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

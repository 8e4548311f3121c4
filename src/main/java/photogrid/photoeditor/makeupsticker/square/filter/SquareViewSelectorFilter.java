/*
 * A horizontal filter picker. The constructor builds a SquareFilterAdapter, inflates its layout
 * and wraps the adapter's items in a BgGroupAdapter shown in a horizontal list. Clicking an item
 * selects it and reports it to the listener. setCurrentFilterType selects an item by index and
 * scrolls to it. setSrcBitmap makes a 120-pixel square thumbnail. Items receive that thumbnail
 * only when setDataAdapter runs, so setSrcBitmap has to come first for the items to show it.
 */
package photogrid.photoeditor.makeupsticker.square.filter;

import photogrid.photoeditor.makeupsticker.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import org.galmerix.instafilter.activity.part.FilterViewScrollSelectorBase;
import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;

public class SquareViewSelectorFilter extends FilterViewScrollSelectorBase {
    private Bitmap thumbBitmap;
    SquareFilterAdapter adapter;
    Context context;

    // Scales the bitmap so its shorter side equals size, then crops the centered square
    public static Bitmap cropToSquare(Bitmap srcBitmap, int size) {
        if (srcBitmap == null || size <= 0)
            return null;

        int h = srcBitmap.getHeight();
        int w = srcBitmap.getWidth();

        int targetW = size;
        int targetH = size;

        // Scales only when both sides exceed size. Otherwise the source is returned as is, not
        // square and the same object.
        if (w > targetW && h > targetH) {
            int big = Math.max(w, h);
            int sml = Math.min(w, h);
            // Example with w=400, h=300, size=120: big becomes 400*120/300=160 and sml becomes
            // 120, giving 160x120. Then cropX=(160-120)/2=20 and cropY=0. The division truncates.
            big = big * targetH / sml;
            sml = targetH;
            targetW = w > h ? big : sml;
            targetH = w > h ? sml : big;

            Bitmap bitmap_big = null;
            try {
                bitmap_big = Bitmap.createScaledBitmap(srcBitmap, targetW, targetH, true);
            } catch (Exception e) {
                // A failed scale returns null, not the source.
                return null;
            }

            int cropX = (targetW - size) / 2;
            int cropY = (targetH - size) / 2;

            // crop
            try {
                srcBitmap = Bitmap.createBitmap(bitmap_big, cropX, cropY, size, size);
            } catch (Exception e) {
                return null;
            }

            // createBitmap can return its input when the crop covers the whole bitmap, as with a
            // square source. The intermediate is recycled only when it is a separate object. The
            // caller's original is never recycled here.
            if (srcBitmap != bitmap_big)
                bitmap_big.recycle();
        } else
            return srcBitmap;

        return srcBitmap;
    }

    public SquareViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        adapter  = new SquareFilterAdapter(context);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_selector_square_filter, this, true);

        // Has to be assigned before setDataAdapter, which sets the adapter and click listener on
        // this view.
        horizontalListView = (BMWBHorizontalListView) findViewById(R.id.filterSelector1);
        setDataAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (groupAdapter != null) {
            groupAdapter.setSelectPosition(position);
            BMWBRes data = groupAdapter.getItem(position);
            // Reports the chosen item together with the total count and its position.
            listener.onResourceChanged(data, "", groupAdapter.getCount(), position);
        }
    }

    public void setCurrentFilterType(int index) {
        if (groupAdapter != null) {
            groupAdapter.setSelectPosition(index);
            // Assumes each item is 70 dp wide, the same 70 passed to setItemLayout. For example,
            // index 3 scrolls to 210 dp converted to pixels.
            horizontalListView.scrollTo(index*DisplayUtil.dip2px(context, 70));
        }
    }

    @Override
    public void setDataAdapter(BMWBResList resList) {
        // Each resource is cast to InstaFilterItem, so a list holding other BMWBRes types throws
        // ClassCastException.
        int count = resList.getCount();
        InstaFilterItem[] arrayList = new InstaFilterItem[count];
        for (int i = 0; i < count; i++) {
            arrayList[i] = (InstaFilterItem) resList.getRes(i);
            // Every item receives the same thumbnail reference.
            arrayList[i].setSrcBitmap(thumbBitmap);
        }

        if (groupAdapter != null) {
            // Releases the previous adapter before it is replaced.
            groupAdapter.dispose();
        }
        groupAdapter = null;
        groupAdapter = new BgGroupAdapter(getContext(), arrayList);

        if(context != null)
            groupAdapter.setTextColor(context.getResources().getColor(R.color.bmp_font));
        else
            groupAdapter.setTextColor(Color.BLACK);

        groupAdapter.setItemLayout(80, 70, 68);
        groupAdapter.setSelectedBorderColor(Color.rgb(246, 203, 76));
        groupAdapter.setImageRound(true, 300f);
        groupAdapter.setSelectedBorderWidth(3.0f);
        // Selection resets to the first item whenever the data is set.
        groupAdapter.setSelectPosition(0);

        horizontalListView.setAdapter(groupAdapter);
        horizontalListView.setOnItemClickListener(this);
    }


    public void setSrcBitmap(Bitmap src) {
        // Recycles the previous thumbnail, which this view owns.
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }

        // Returns src itself when either side is 120 or less. The copy below then gives this view
        // its own mutable bitmap, so a later recycle here does not hit the caller's bitmap.
        thumbBitmap = cropToSquare(src, 120);
        if (thumbBitmap == src)
            thumbBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
    }
}

/*
 * A horizontal LinearLayout that keeps a list of item views, a listener, a color array and an item
 * count. The second constructor gets the count from a BackgroundResourceList built with the given
 * colors. Both constructors end in initView, which sets horizontal orientation and asks for a new
 * layout pass.
 */
package photogrid.photoeditor.makeupsticker.lib.group;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.bcollage.widget.background.BackgroundResourceList;

public class HorGroupView extends LinearLayout {
	 
    private int count;
    private Handler handler = new Handler();
    private HorGroupViewListener listener;
    private List<HorGroupViewItem> items = new ArrayList<>();
    private int[] colors; 

    public HorGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HorGroupView(Context context,int[] colors1) {
        super(context);
        colors = colors1;
        BackgroundResourceList bgRes = new BackgroundResourceList(getContext(), 2,colors1);
        // The count comes from getCount on a resource list built with the value 2 and the same
        // colors that were passed in.
        count = bgRes.getCount();
        initView();
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);
        requestRelayout();
    }

   
    public void requestRelayout() {
        requestLayout();
    }

   
    public void setOnHorMatchGroupViewgroupListener(HorGroupViewListener l) {
        listener = l;
    }
    
       
    public interface HorGroupViewListener {
       
    }
}

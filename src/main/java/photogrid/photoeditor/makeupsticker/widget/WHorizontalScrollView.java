/*
 * A vertical ScrollView whose single child is a two-column GridLayout. addItem appends cells row
 * by row and gives each one a click listener. That listener reports the cell's zero-based position
 * to whatever was set with setOnItemClickListener.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ScrollView;

public class WHorizontalScrollView extends ScrollView {
	
    private GridLayout gridLayout;
    OnItemClickListener itemClickListener;

    public WHorizontalScrollView(Context context) {
        super(context);
        initLayout(context);
    }

    public WHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }
    /**
     * Both constructors call this before any addItem, because addItem needs gridLayout to exist;
     * ScrollView accepts only this one direct child.
     */
    private void initLayout(Context context){
        gridLayout = new GridLayout(context);
        gridLayout.setColumnCount(2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridLayout.setLayoutParams(params);
        addView(gridLayout);
    }
    
    /**
     * 添加子View
     * @param view
     */
    public void addItem(View view){
        gridLayout.addView(view);
        // The count is read after adding, so it is one-based: the third cell gets 3 and later
        // reports position 2.
        final int  index = gridLayout.getChildCount() ;
        view.setOnClickListener(new GridItemClickListener(this, view, index));
    }
    
    /**
     * Returns the GridLayout itself, so callers can change it or add views directly, but views
     * added that way get no item click listener.
     */
    public GridLayout getLinearLayout() {
        return gridLayout;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

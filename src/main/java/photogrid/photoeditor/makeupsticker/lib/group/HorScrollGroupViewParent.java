/*
 * A horizontally scrolling container with its scroll bar hidden. It wraps a single HorGroupView,
 * which initView creates and registers with a ScrollParentListener that points back to this
 * parent. When scrollLocked is true, touch interception is refused and touch events are consumed
 * without scrolling. The children then receive the gestures and the content stays where it is.
 */
package photogrid.photoeditor.makeupsticker.lib.group;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class HorScrollGroupViewParent extends HorizontalScrollView {

    HorGroupView groupView;
    private boolean scrollLocked;
    public HorScrollGroupViewParentListener listener;
    private int[] colors;
    
    public HorScrollGroupViewParent(Context context) { 
        super(context);
        this.initView();
    }
 

    private void initView() {
        this.setHorizontalScrollBarEnabled(false);
        // Color.parseColor reads this string in #AARRGGBB form.
        this.setBackgroundColor(Color.parseColor("#fefdfdfd"));
        this.groupView = new HorGroupView(this.getContext(),colors); 
        this.groupView.setOnHorMatchGroupViewgroupListener(new ScrollParentListener(this));
        // The group fills the width and wraps its content in height.
        this.addView(this.groupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * When scrollAble is false, ancestors are told not to intercept touches, so they cannot take
     * the gesture away from this view.
     */
    private void setParentScrollAble(boolean scrollAble) {
        this.requestDisallowInterceptTouchEvent(!scrollAble);
    }

    public boolean isScrollLocked() {
        return this.scrollLocked;
    }
  
     

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.isScrollLocked() ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.isScrollLocked() ? true : super.onTouchEvent(event);
    }

    public void setOnHorScrollGroupViewParentListener(HorScrollGroupViewParent.HorScrollGroupViewParentListener l) {
        this.listener = l;
    }
 

    public interface HorScrollGroupViewParentListener {
 
         
    }
}

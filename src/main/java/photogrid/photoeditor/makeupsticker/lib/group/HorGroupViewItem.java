/*
 * A LinearLayout item that can show or hide a back icon view, and that stores one item listener.
 */
package photogrid.photoeditor.makeupsticker.lib.group;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class HorGroupViewItem extends LinearLayout {
    View backIconView;
    private HorGroupViewItemListener listener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIsShowbackIconView(boolean is) {
        // INVISIBLE is used instead of GONE, so the icon keeps its space and hiding it does not
        // shift the item's other children.
        backIconView.setVisibility(is ? VISIBLE : INVISIBLE);
    }

    public void setOnHorGroupViewItemListener(HorGroupViewItemListener l) {
        this.listener = l;
    }

     
    public interface HorGroupViewItemListener {
             
    }

    /**
     * Passes a null Context to LinearLayout's constructor.
     */
    protected HorGroupViewItem() {
        super((Context) null);
    }

}

/*
 * Online list-label view that adds nothing of its own. Both constructors run its empty initView
 * after the base constructor.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.galmerix.instatextview.online.BM_OnlineListLabelView;

public class OnlineISListLabelView extends BM_OnlineListLabelView {

    public OnlineISListLabelView(Context context) {
        super(context);
        initView();
    }

    public OnlineISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

    }

}

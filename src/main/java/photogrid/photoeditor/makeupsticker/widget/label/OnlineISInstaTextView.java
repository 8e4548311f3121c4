/*
 * Online text view that keeps its base behaviour and overrides only the factory method, so its
 * list-label view is an OnlineISListLabelView.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.galmerix.instatextview.online.BM_OnlineInstaTextView;
import org.galmerix.instatextview.online.BM_OnlineListLabelView;

public class OnlineISInstaTextView extends BM_OnlineInstaTextView {

    public OnlineISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineISInstaTextView(Context context) {
        super(context);
    }

    @Override
    public BM_OnlineListLabelView createListLabelView() {
        // Returns a new instance on each call, built with this view's context.
        return new OnlineISListLabelView(getContext());
    }
}

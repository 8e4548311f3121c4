/*
 * A frame view that inflates the st2_icon_item layout into itself, attaching it directly. Both the
 * code constructor and the XML constructor do this, so the child views exist as soon as the view
 * is built.
 */
package photogrid.photoeditor.libsticker.sticker2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.syneno.libsticker.R;

public class Sticker2IconItemView extends FrameLayout {
    public Sticker2IconItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public Sticker2IconItemView(Context context) {
        super(context);
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.st2_icon_item, this, true);
    }

}

/*
 * Subclasses the library label list view without changing its behaviour; both constructors forward
 * their arguments to the parent.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.galmerix.instatextview.labelview.BMListLabelView;

public class ISListLabelView extends BMListLabelView
{

    public ISListLabelView(Context context) {
        super(context);
        init();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init()
    {

    }
}

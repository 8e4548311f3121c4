/*
 * Adapts the library text view to this app: it supplies the app's own label list and starts new
 * text with a fixed font and size. addText builds an empty drawer and passes it to the inherited
 * addText(drawer). editText creates the edit view on first use, then hands it an existing drawer.
 */
package photogrid.photoeditor.bcollage.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.galmerix.instatextview.labelview.BMListLabelView;
import org.galmerix.instatextview.textview.BMInstaTextView;
import org.galmerix.lib.text.BMTextDrawer;

/**
 * 应用中的Instatext组件
 */
public class ISInstaTextView extends BMInstaTextView {

    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ISInstaTextView(Context context) {
        super(context);
    }

    @Override
    public BMListLabelView createListLabelView() {
        return new ISListLabelView(getContext());
    }

    @Override
    public void addText(){
        BMTextDrawer drawer = new BMTextDrawer(getContext(),"");
        // getTfList must hold at least 15 typefaces. Font index 14 is set alongside, so the
        // drawer's stored index matches the typeface it uses.
        drawer.setTypeface(getTfList().get(14));
        drawer.setFontIndex(14);
        drawer.setTextSize(33);

        toolView.setVisibility(View.INVISIBLE);

        addText(drawer);
    }

    @Override
    public void editText(BMTextDrawer drawer) {
        // The edit view is created on first use; if either the container or the view is missing,
        // initEditTextView runs in full.
        if(editTextContainer == null || editTextView == null){
            initEditTextView();
        }

        editTextView.setTextDrawer(drawer);
        editTextView.setAddFlag(false);
    }

}

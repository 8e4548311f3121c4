package com.commonmeg.squaremaker.mag.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The panel holding a text being edited on the magazine page.
 */
public class MagTextEditView extends FrameLayout {

    public MagTextEditView(Context context) {
        super(context);
    }

    /**
     * Drops the editing views and takes the panel off the screen.
     */
    public void release() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}

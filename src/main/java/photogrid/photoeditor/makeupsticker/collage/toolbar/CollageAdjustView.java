/*
 * Holds a frame container and a template-adjust view reference; clear() empties the container and
 * drops the template, and the listener interface declares no methods, so setting one only stores
 * it.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateAdjust;

/**
 * view container of template edit
 */
public class CollageAdjustView extends LinearLayout {

	private FrameLayout container;

	private ViewTemplateAdjust template;

	private TemplateModelChangedListener listener;

	protected CollageAdjustView() {
		super(null);
	}

	public void clear() {
		container.removeAllViews();
		template = null;
	}

	public void setOnTemplateModelChangedListener(
			TemplateModelChangedListener listener) {
		this.listener = listener;
	}

	public static interface TemplateModelChangedListener {
	}
}

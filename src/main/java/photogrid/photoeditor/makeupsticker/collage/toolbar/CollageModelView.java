/*
 * Holds a frame container and a horizontal template list view; clear() tolerates either being
 * null, empties the container and drops the template. The listener interface declares no methods,
 * so setting one only stores it.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateHorizonList;

/**
 * view container of template edit
 */
public class CollageModelView extends LinearLayout {

	private FrameLayout container;

	private ViewTemplateHorizonList template;

	private ModelChangedListener listener;

	protected CollageModelView() {
		super(null);
	}

	/**
	 * Resets the template, if one is set, before dropping the reference.
	 */
	public void clear() {
		if (container != null) {
			container.removeAllViews();
		}
		if (template != null) {
			template.resetViews();
		}
		template = null;
	}

	public void setOnTemplateModelChangedListener(ModelChangedListener listener) {
		this.listener = listener;
	}

	public static interface ModelChangedListener {

	}
}

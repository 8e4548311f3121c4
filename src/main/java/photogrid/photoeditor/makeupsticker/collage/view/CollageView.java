package photogrid.photoeditor.makeupsticker.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import org.galmerix.lib.sticker.drawonview.BitmapSticker;

import photogrid.photoeditor.bcollage.view.TemplateView;
import photogrid.photoeditor.makeupsticker.R;

/**
 * the collage view
 * 
 */
public class CollageView extends TemplateView {
	/**
	 * layer of draggable text strips
	 */
	private DragSnapView dragSnapView;

	public CollageView(Context context) {
		super(context);
	}

	public CollageView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * draw the text strips onto the given bitmap
	 * 
	 * @param bitmap
	 * @return
	 */
	public Bitmap renderWithSnap(Bitmap bitmap) {

		// Canvas needs a mutable bitmap. Strips are drawn into it in place, and the same object is
		// returned; it is unchanged when there is no strip layer.
		Canvas canvas = new Canvas(bitmap);
		if (dragSnapView != null) {
			dragSnapView.drawContent(canvas);
		}
		return bitmap;
	}

	/**
	 * Looks the layer up by id and keeps it, replacing any value given to setDragSnapView. The
	 * result is null when no child has that id.
	 */
	public DragSnapView getDragSnapViewNew() {
		dragSnapView = (DragSnapView) this.findViewById(R.id.drag_snap_view);
		return dragSnapView;
	}

	public void setDragSnapView(DragSnapView dragSnapView) {
		this.dragSnapView = dragSnapView;
	}

	/**
	 * add the bitmap as a new sticker, centred on the sticker layer
	 */
	public void setBitmap(Bitmap bitmap) {
		getSfcView_faces().setVisibility(VISIBLE);
		getSfcView_faces().addSticker(new BitmapSticker(bitmap), null);
	}
}

/*
 * Cancel handler of the strip delete dialog: it only dismisses the dialog, so the strip stays on
 * the layer.
 */
package photogrid.photoeditor.makeupsticker.collage.view;

import android.content.DialogInterface;

/**
 * The delete dialog's cancel: the strip stays.
 */
class DeleteCancelClickListener implements DialogInterface.OnClickListener {
	final DragSnapView view;

	DeleteCancelClickListener(DragSnapView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Confirm handler of the strip delete dialog: it removes the strip it was built with from the
 * layer view, then dismisses the dialog.
 */
package photogrid.photoeditor.makeupsticker.collage.view;

import android.content.DialogInterface;

/**
 * The delete dialog's confirm: takes the strip off the layer.
 */
class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
	final DragSnapView view;
	final DragSnapTextView textView;

	DeleteConfirmClickListener(DragSnapView view, DragSnapTextView textView) {
		this.view = view;
		this.textView = textView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.removeTextView(textView);
		dialog.dismiss();
	}
}

/*
 * Handles the activation of a template cell: it dismisses a showing popup, marks the template as
 * having an active item, highlights that cell, runs setOriginalView and hideSelection, then
 * reports action code 2 with the cell's view and source to the image action listener.
 */
package photogrid.photoeditor.bcollage.view;

import org.galmerix.lib.collagelib.LibBMMaskImageViewTouch;

class TemplateItemActivateListener implements
		LibBMMaskImageViewTouch.OnItemActivateListener {

	final TemplateView templateView;

	TemplateItemActivateListener(TemplateView view) {
		this.templateView = view;
	}

	@Override
	public void onItemActivated(int index) {
		if (templateView.popupWindow != null && templateView.popupWindow.isShowing()) {
			templateView.popupWindow.dismiss();
		}
		templateView.itemActivated = true;
		// index is used on imageViews and imageSources without a check, so it must be valid in
		// both arrays.
		templateView.selectedImageView = templateView.imageViews[index];
		templateView.selectedImageView.setDrowRectangle(true);
		templateView.selectedImageView.setDrawLineMode(-65536);
		templateView.setOriginalView();
		templateView.hideSelection();
		if (templateView.imageActionListener != null) {
			templateView.imageActionListener.onImageAction(templateView.imageViews[index], 2,
					templateView.imageSources[index]);
		}
	}
}

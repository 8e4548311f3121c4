/*
 * Handles tap selection of template cells. onItemSelected clears every cell's highlight and swaps
 * images when swap mode is on and no item is active. It then toggles: a cell that was already
 * highlighted ends up unhighlighted with hideSelection, and any other cell is highlighted and
 * showSelection runs. onItemDeselected keeps a highlighted cell highlighted outside swap mode and
 * drops the overlay, and otherwise resets the selection.
 */
package photogrid.photoeditor.bcollage.view;

import org.galmerix.lib.collagelib.LibBMMaskImageViewTouch;

class TemplateItemSelectListener implements
		LibBMMaskImageViewTouch.OnItemSelectListener {
	final TemplateView templateView;

	TemplateItemSelectListener(TemplateView templateView) {
		this.templateView = templateView;
	}

	@Override
	public void onItemSelected(int index) {
		templateView.selectedImageView = templateView.imageViews[index];
		// This is read before the loop below clears every highlight, because afterwards the cell's
		// earlier state would be lost.
		boolean imageSelected = templateView.selectedImageView.getDrowRectangle();
		int i = 0;
		LibBMMaskImageViewTouch imageview;
		for (; i < templateView.imageCount; ++i) {
			imageview = templateView.imageViews[i];
			imageview.setDrowRectangle(false);
			imageview.setDrawLineMode(-1);
		}
		// Activation blocks swapping, so a cell that was activated is not swapped until a deselect
		// clears itemActivated.
		if (templateView.swapMode && !templateView.itemActivated) {
			templateView.swapImage(templateView.selectedImageView);
		}
		if (templateView.selectionListener != null) {
			templateView.selectionListener.onSelectionReset(null);
		}
		
		if (!imageSelected) {
			templateView.selectedImageView.setDrowRectangle(true);
			templateView.showSelection();
		} else {
			templateView.hideSelection();
		}
		templateView.selectedBitmap = templateView.getSelBitmap();
		if (templateView.imageClickListener != null) {
			templateView.imageClickListener.onImageClick(templateView.selectedImageView, templateView.imageSources[index]);
		}

	}

	@Override
	public void onItemDeselected(int pos) {
		boolean b = templateView.selectedImageView.getDrowRectangle();
		// Every deselect ends activation, so the next selection in swap mode can swap again.
		templateView.itemActivated = false;
		if (b && !templateView.swapMode) {
			if (templateView.overlayItem != null) {
				templateView.overlayItem.release();
				templateView.overlayManager.remove(templateView.overlayItem);
				templateView.overlayItem = null;
			}
			templateView.selectedImageView.setDrowRectangle(true);
			templateView.selectedImageView.setDrawLineMode(-16711936);
			if (templateView.selectionListener != null) {
				templateView.selectionListener.onSelectionKept(null);
			}
			return;
		}
		if (templateView.selectionListener != null) {
			templateView.selectionListener.onSelectionReset(null);
		}
	}
}

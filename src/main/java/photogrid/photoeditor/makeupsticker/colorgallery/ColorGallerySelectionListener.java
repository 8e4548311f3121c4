/*
 * Forwards Gallery selection changes to whichever listeners are set on the owning
 * ColorGalleryView. It reads the listener fields when each event arrives, so listeners set after
 * construction still receive events.
 */
package photogrid.photoeditor.makeupsticker.colorgallery;

import android.view.View;
import android.widget.AdapterView;

class ColorGallerySelectionListener implements AdapterView.OnItemSelectedListener
{
	final ColorGalleryView galleryView;
	
	ColorGallerySelectionListener(ColorGalleryView galleryView) {
		this.galleryView = galleryView;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(galleryView.indexListener != null) {
			// Both listeners receive the palette color for the selected position; the color
			// listener also receives the gallery view.
			galleryView.indexListener.onIndexSelected(ColorGalleryPalette.getColor(position));
		}
		
		if(galleryView.colorListener != null) {
			galleryView.colorListener.onColorSelected(ColorGalleryPalette.getColor(position), galleryView);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}

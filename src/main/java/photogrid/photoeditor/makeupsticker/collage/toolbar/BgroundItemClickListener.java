/*
 * Relays a background item picked in CollageBackgroundView to the container's
 * BackgroundChangeListener, passing the resource and operation code unchanged; selections are
 * dropped while no listener is set.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.bcollage.widget.background.CollageBackgroundView;

/** 
 * new background selected handler
 */
class BgroundItemClickListener implements CollageBackgroundView.NewBgItemClickListener{

	final CollageBgroundView view;
	
	BgroundItemClickListener(CollageBgroundView container){
		this.view = container;
	}
	@Override
	public void onBgItemSelected(BMWBRes rsrc, int operation) {
		if(view.listener != null){
			view.listener.onBackgroundSelected(rsrc, operation);
		}
	}

}

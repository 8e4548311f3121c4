package photogrid.photoeditor.bcollage.resource.background;

import org.galmerix.lib.resource.BMWBImageRes;

/**
 * Image background: an icon and an image file (asset, cache or online), tiled or scaled by its
 * fit type. Its id is derived from its name, so two items for the same picture compare equal.
 */
public class BackgroundResource extends BMWBImageRes {

	public int getResourceId() {
		return getName() == null ? 0 : getName().hashCode();
	}

	public int getBgId() {
		return getResourceId();
	}
}

/*
 * Bridges an async bitmap load to a resource callback: the loaded bitmap is stored on the owning
 * FilterIconItem first and then passed on, so the item already holds it when the receiver runs.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.graphics.Bitmap;

import org.galmerix.lib.loader.async.OnBitmapLoadListener;
import org.galmerix.lib.resource.ResourceBitmapCallback;

class BitmapLoadCallback
    implements OnBitmapLoadListener
{

    final FilterIconItem owner;
    final ResourceBitmapCallback imageHolder;

    BitmapLoadCallback(FilterIconItem filtericonitem, ResourceBitmapCallback callback)
    {
        owner = filtericonitem;
        imageHolder = callback;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap)
    {
        owner.filteredBitmap = bitmap;
        imageHolder.onBitmapReady(owner.filteredBitmap);
    }
}

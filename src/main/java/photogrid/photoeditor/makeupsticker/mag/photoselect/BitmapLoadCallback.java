/*
 * Puts a loaded thumbnail into its cell: with a grid set, it finds the image view tagged with the
 * photo's path and drops null, recycled or unmatched results; without a grid, it uses the cell's
 * own view.
 */
package photogrid.photoeditor.makeupsticker.mag.photoselect;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.galmerix.lib.loader.OnBitmapLoadListener;

class BitmapLoadCallback implements OnBitmapLoadListener{
	final PhotoItemGradView view;
	BitmapLoadCallback(PhotoItemGradView _view){
		view = _view;
	}
	@Override
	public void onBitmapLoaded(Bitmap bm, String path) {
		ImageView imgView;
		if (view.gridView != null){
			imgView = (ImageView)view.gridView.findViewWithTag("GridViewImageView" + path);
			if (bm == null || bm.isRecycled() || imgView == null){
				if (bm != null){
					if (bm.isRecycled()){
					}
					else{
					}
				}
				else{
				}
				return;
			}
		}
		else{
			imgView = view.imageView;
		}
		
		imgView.setImageBitmap(bm);
	}

}

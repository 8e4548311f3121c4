/*
 * Receives the loaded bitmap for MakeUpActivity. It stores the bitmap, updates the layout, then
 * runs the delayed function, in that order.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.graphics.Bitmap;

import photogrid.photoeditor.makeupsticker.view.BitmapCallback;

class MakeUpBitmapListener implements BitmapCallback {

	final MakeUpActivity activity;

	MakeUpBitmapListener(MakeUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		activity.setBitmap(bitmap);
		//更新显示
		activity.updateLayout();
		activity.runFunctionDelayed();
	}
}

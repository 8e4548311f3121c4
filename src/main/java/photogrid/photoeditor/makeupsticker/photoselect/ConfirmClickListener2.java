package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;
import android.widget.Toast;

/**
 * The title bar's OK: confirms the chosen photos as the choose bar's own confirm button does,
 * or asks for a photo when none is chosen yet.
 */
class ConfirmClickListener2 implements View.OnClickListener {
	final PhotoSelectActivity activity;

	ConfirmClickListener2(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.chooseBar == null || activity.chooseBar.getItemCount() == 0) {
			Toast.makeText(activity, "Please choose a photo", Toast.LENGTH_SHORT).show();
			return;
		}
		// The bar's confirm button is its last child; it hands the chosen photos to the screen.
		View confirm = activity.chooseBar.getChildAt(activity.chooseBar.getChildCount() - 1);
		if (confirm != null) {
			confirm.performClick();
		}
	}
}

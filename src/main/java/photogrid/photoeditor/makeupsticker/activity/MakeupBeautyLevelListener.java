package photogrid.photoeditor.makeupsticker.activity;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.square.makeup.MakeupBeautyBar;

/**
 * The makeup bar's looks are shown on the canvas as they are picked; apply keeps the look,
 * cancel takes it off again.
 */
class MakeupBeautyLevelListener implements MakeupBeautyBar.MakeupBeautyBarListener {
	final MakeUpActivity activity;

	MakeupBeautyLevelListener(MakeUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterSelected(BMWBRes resource) {
		if (resource != null && activity.sizeView != null) {
			activity.sizeView.setFilter(resource, 1f, null);
		}
	}

	@Override
	public void onApply() {
		activity.clearBars();
	}

	@Override
	public void onCancel() {
		if (activity.sizeView != null) {
			activity.sizeView.setFilter(null, 1f, null);
		}
		activity.clearBars();
	}
}

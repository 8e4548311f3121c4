/*
 * The camera screen built on TemplateCameraActivity. It names the activity classes the template
 * opens for photo selection, settings, sharing and preview. onCreate and getPhotoPath add nothing
 * to the base class behavior.
 */
package photogrid.photoeditor.makeupsticker.camera;

import android.os.Bundle;

import meltavik.best.libcamera.activity.TemplateCameraActivity;

import photogrid.photoeditor.makeupsticker.activity.ShareActivity;

public class CameraActivity extends TemplateCameraActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Class getPhotoSelectorActivityClass() {
		return CameraPhotoSelectorActivity.class;
	}

	@Override
	public Class getSettingActivityClass() {
		return CameraSettingActivity.class;
	}

	@Override
	public Class getShareActivityClass() {
		return ShareActivity.class;
	}

	@Override
	public String getPhotoPath() {
		return super.getPhotoPath();
	}

	@Override
	public Class getPreviewActivityClass() {
		return PreviewActivity.class;
	}

}

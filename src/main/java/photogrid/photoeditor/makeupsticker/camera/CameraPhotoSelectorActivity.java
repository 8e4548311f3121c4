/*
 * The camera photo picker. A chosen picture opens in SquareActivity and is passed under the extra
 * key "uri".
 */
package photogrid.photoeditor.makeupsticker.camera;

import meltavik.best.libcamera.activity.TemplateCameraPhotoSelectorActivity;

import photogrid.photoeditor.makeupsticker.activity.SquareActivity;
import photogrid.photoeditor.makeupsticker.markers.Host;

public class CameraPhotoSelectorActivity extends
		TemplateCameraPhotoSelectorActivity implements Host {

	@Override
	public Class getEditorClass() {
		return SquareActivity.class;
	}

	@Override
	public String getPictureExtraKey() {
		// The editor receiving the picture must read this same key.
		return "uri";
	}

}

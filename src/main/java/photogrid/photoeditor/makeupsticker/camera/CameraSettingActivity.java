/*
 * A settings screen with all behavior inherited from TemplateCameraSettingActivity; Host adds no
 * members.
 */
package photogrid.photoeditor.makeupsticker.camera;

import meltavik.best.libcamera.activity.TemplateCameraSettingActivity;

import photogrid.photoeditor.makeupsticker.markers.Host;

public class CameraSettingActivity extends TemplateCameraSettingActivity implements Host {

}

package photogrid.photoeditor.makeupsticker.camera;

import android.content.Intent;

import meltavik.best.libcamera.activity.TemplatePreviewActivity;

import photogrid.photoeditor.makeupsticker.activity.ShareActivity;
import photogrid.photoeditor.makeupsticker.activity.SquareActivity;
import photogrid.photoeditor.makeupsticker.markers.Host;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

public class PreviewActivity extends TemplatePreviewActivity implements Host {

	@Override
	public Class getEditorActivityClass() {
		return SquareActivity.class;
	}
	
	@Override
	public Class getShareActivityClass() {
		return ShareActivity.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On this result code the preview closes and returns to MainActivityA. CLEAR_TOP removes
		// activities above an existing MainActivityA, and "backhome" is set to true. The base
		// handler still runs for every result.
		if (resultCode == 273) {
			finish();
			Intent intent = new Intent();
			intent.setClass(this, MainActivityA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("backhome", true);
			startActivity(intent);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public String getPathExtraKey() {
		return "uri";
	}
}

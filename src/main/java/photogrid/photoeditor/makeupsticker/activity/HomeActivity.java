/*
 * Home screen that sends each feature tile to its photo selector or material screen. On API 23 and
 * above each feature first needs both storage permissions. A click maps the view id to a request
 * code. That code is also the permission request code, so onRequestPermissionsResult can reopen
 * the same feature once the user grants access. deniedPermissions is shared: the pre-check and the
 * result callback each clear and refill it, and any permissions still denied lead to a rationale
 * dialog.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import photogrid.photoeditor.makeupsticker.collage.activity.CollagePhotoSelector;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.markers.Flag;
import photogrid.photoeditor.makeupsticker.mag.MagMaterialLib;
import photogrid.photoeditor.makeupsticker.material.b.home.HomeGroupManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.util.EventLogger;

public class HomeActivity extends AppCompatActivity implements Flag {

	/**
	 * These values double as feature ids, because the switches below match on the literals 0x1,
	 * 0x0, 0x4 and 0x7. Changing a field without changing the matching cases stops that feature
	 * from opening.
	 */
	public static int collageRequestCode = 0x1;
	public static int editRequestCode = 0x0;
	public static int magRequestCode = 0x4;
	public static int freeCollageRequestCode = 0x7;
	/**
	 * The two storage permissions checked before any feature tile opens on API 23 and above.
	 */
	String[] storagePermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE
			, Manifest.permission.READ_EXTERNAL_STORAGE
	};
	List<String> deniedPermissions = new ArrayList<>();

	/**
	 * Collects the storage permissions not yet granted. With none missing, it opens the feature
	 * for requestCode at once; otherwise it requests only the missing ones. For example, if only
	 * READ is missing, a one-element array is requested, and the answer returns with the same
	 * code.
	 */
	void startActionAfterPermission(int requestCode, int from) {
		deniedPermissions.clear();
		for (int i = 0; i < storagePermissions.length; i++) {
			if (ContextCompat.checkSelfPermission(this, storagePermissions[i]) != PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.add(storagePermissions[i]);
			}
		}
		if (deniedPermissions.size() == 0) {
			switch (requestCode) {
				case 0x1:
					openCollage();
					break;
				case 0x0:
					openEdit();
					break;
				case 0x04:
					// The PIP event is logged only on this path, on top of the Mag event that
					// openMag logs itself.
					EventLogger.logEvent(this, "PIP");
					openMag();
					break;
				case 0x7:
					openFreeCollage();
					break;
			}
		} else {
			ActivityCompat.requestPermissions(
					this
					, deniedPermissions.toArray(new String[deniedPermissions.size()])
					, requestCode);
		}
	}

	/**
	 * Shows the explanation only when the system reports that a rationale is due for the first
	 * denied permission; otherwise nothing appears. OK passes the array and the code to
	 * HomePermissionDialogListener, and Cancel uses HomeDismissDialogListener.
	 */
	void showPermissionRationale(final String[] strings,
			final int requestCode) {
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, strings[0])) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String message = "Need your permission to use this feature";
			builder.setMessage(message).setPositiveButton("OK",
					new HomePermissionDialogListener(HomeActivity.this, strings, requestCode))
					.setNegativeButton("Cancel",
							new HomeDismissDialogListener(HomeActivity.this));
			builder.create().show();
		}
	}

	/**
	 * Settings opens directly with no permission check. An unknown id returns before any request
	 * code is used.
	 */
	public void onClick(View v) {
		int requestCode = 0;
		switch (v.getId()) {
			case R.id.item_edit:
				requestCode = editRequestCode;
				break;
			case R.id.item_collage:
				requestCode = collageRequestCode;
				break;
			case R.id.settings:
				startActivity(new Intent(HomeActivity.this, MainSettingActivity.class));
				return;
			case R.id.item_mag:
				requestCode = magRequestCode;
				break;
			case R.id.item_free_collage:
				requestCode = freeCollageRequestCode;
				break;
			default:
				return;
		}

		// Runtime permissions start at API 23, so older devices skip the check and open the
		// feature straight away.
		if (Build.VERSION.SDK_INT >= 23) {
			startActionAfterPermission(requestCode, 0);
		} else {
			switch (requestCode) {
				case 0x1:
					openCollage();
					break;
				case 0x0:
					openEdit();
					break;
				case 0x04:
					openMag();
					break;
				case 0x7:
					openFreeCollage();
					break;
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		int size = permissions.length;
		// The platform delivers empty result arrays when the permission request is interrupted.
		// This case is passed up without opening anything or showing a rationale.
		if (grantResults.length == 0) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// Rebuilds the denied list from this result alone, reading grantResults at the same index
		// as permissions.
		deniedPermissions.clear();
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.add(permissions[i]);
			}
		}
		// A granted code that matches no feature preloads sticker data and groups instead.
		if (deniedPermissions.size() == 0) {
			switch (requestCode) {
				case 0x1:
					openCollage();
					break;
				case 0x0:
					openEdit();
					break;
				case 0x04:
					openMag();
					break;
				case 0x7:
					openFreeCollage();
					break;
				default:
					// 预加载
					StickerDataManager.getInstance().loadData(this);
					HomeGroupManager.getInstance().loadGroups(this);
			}
		} else {
			// Only the permissions still denied go on to the rationale, so any retry covers just
			// those.
			String[] strings =
					deniedPermissions.toArray(new String[deniedPermissions.size()]);
			showPermissionRationale(strings, requestCode);
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * CollagePhotoSelector also serves openFreeCollage; only the action extra tells the two modes
	 * apart.
	 */
	void openCollage() {
		//启动图片选择activity
		Intent intent = new Intent(this, CollagePhotoSelector.class);
		//表示启动collage
		intent.putExtra("action", "collage");
		startActivity(intent);
		EventLogger.logEvent(this, "Collage");
	}

	void openEdit() {
		//启动图片选择activity
		Intent intent = new Intent(this, SinglePhotoSelectorActivity.class);
		intent.putExtra("function", 0);
		startActivity(intent);
		EventLogger.logEvent(this, "Edit");
	}

	void openFreeCollage() {
		//启动图片选择activity
		Intent intent = new Intent(this, CollagePhotoSelector.class);
		//表示启动FreeCollage
		intent.putExtra("action", "freecollage");
		startActivity(intent);
		EventLogger.logEvent(this, "FreeCollage");
	}

	void openMag() {
		// MagMaterialLib opens with no extras.
		Intent intent = new Intent(this, MagMaterialLib.class);
		startActivity(intent);
		//不需要转场
		overridePendingTransition(0, 0);
		EventLogger.logEvent(this, "Mag");
	}
}

/*
 * Full-screen settings page with four buttons wired to listener objects: one finishes the page,
 * two share SettingClickListener, and one handles rating. shareApp and openPolicy are
 * package-private, so other classes in this package can call them.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.markers.Flag;
import photogrid.photoeditor.makeupsticker.share.ShareUtils;

public class MainSettingActivity extends Activity  implements Flag {

	final void shareApp() {
		// The share text ends with a store link built from this app's package name. The title is
		// the app_name string from the io.presage resources, and the null second argument goes to
		// ShareUtils unchanged.
		ShareUtils.share(MainSettingActivity.this, null,
				getResources().getString(io.presage.R.string.app_name),
				"The powerful photo editor with  PIP effect / Splash image/Blend  effect/beauty camera/Collage makerget it from Google play："
						+
						" https://play.google.com/store/apps/details?id=" +
						getPackageName());
	}

	/**
	 * Opens the privacy policy page, as the launch screen's policy link does.
	 */
	final void openPolicy() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/Policy/Android/ExampleApp/PrivacyPolicy.html")));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// As on the launch screen, the title bar is removed and full screen is set before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_setting);
		findViewById(R.id.setting_finish).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.setting_policy).setOnClickListener(new SettingClickListener(this));
		// Policy and share both use SettingClickListener, each with its own instance.
		findViewById(R.id.setting_share).setOnClickListener(new SettingClickListener(this));
		findViewById(R.id.setting_rate).setOnClickListener(new RateClickListener(this));
	}
}

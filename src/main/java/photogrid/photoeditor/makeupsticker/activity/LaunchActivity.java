/*
 * Splash screen that runs app-wide startup work, shows a privacy-policy link, and after a fixed
 * delay posts a runnable that moves on. initAppServices loads fonts into three text view classes,
 * sets up ad rating and reporting, preloads sticker, group and mag resources, and updates launch
 * counters in preferences. onCreate and onRestart each post the runnable, and onStop removes every
 * pending callback. Leaving the screen therefore cancels the move, and coming back re-arms it.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import org.galmerix.instatextview.resource.manager.FontManager;
import org.galmerix.instatextview.textview.BMInstaTextView;
import org.galmerix.instatextview.textview.BMInstaTextView3;
import org.galmerix.lib.util.AdReporter;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.libnativemanager.AdRate.AdRateHelper;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.ad.RateManager;
import photogrid.photoeditor.makeupsticker.markers.Flag;
import photogrid.photoeditor.makeupsticker.mag.MagResManager;
import photogrid.photoeditor.makeupsticker.material.b.home.HomeGroupManager;
import photogrid.photoeditor.makeupsticker.material.b.sticker.StickerGroupManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.rate.RateHelper2;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;
import photogrid.photoeditor.makeupsticker.widget.label.InstaTextView2;

public class LaunchActivity extends Activity implements View.OnClickListener,
		Flag {

	/**
	 * Delay in milliseconds before LaunchToHomeRunnable runs; 5600 ms is 5.6 seconds.
	 */
	int splashDelay = 5600;
	Handler handler = new Handler();
	private Bitmap previewBitmap;

	/**
	 * Called from onCreate before setContentView, with its steps in the order written.
	 */
	private void initAppServices() {
		RateManager.getInstance(this).init();
		RateHelper2.markUserEntered(this);
		try {
			// Fonts whose typeface comes back null are skipped, so the list can be shorter than
			// getCount. An exception leaves the three text view classes without a new list but
			// does not stop the later steps.
			List<Typeface> tfList = new LinkedList<>();
			FontManager fontLocalSource =
					new FontManager(getApplicationContext());
			int size = fontLocalSource.getCount();
			Typeface tf;
			for (int i = 0; i < size; i++) {
				tf = fontLocalSource.getFont(i).getTypeface(getApplicationContext());
				if (tf != null) {
					tfList.add(tf);
				}
			}

			BMInstaTextView3.setTfList(tfList);
			BMInstaTextView.setTfList(tfList);
			InstaTextView2.setTfList(tfList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Kept in its own try block, so a failure in ad setup does not skip the preloads and
		// counters that follow.
		try {
			AdRateHelper.init(
					"android_SquareMaker",
					getApplicationContext()
			);
			AdReporter.prepare(getApplicationContext());
			AdReporter.report(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		StickerDataManager.getInstance().loadData(getApplicationContext());
		HomeGroupManager.getInstance().loadGroups(getApplicationContext());
		StickerGroupManager.getInstance().loadGroups(getApplicationContext());
		MagResManager.getInstance().refresh(this);

		// Counts app launches as a decimal string: a missing or empty value becomes "1", and
		// otherwise "3", for example, becomes "4". A stored value that is not an integer makes
		// parseInt throw NumberFormatException.
		String times = PrefsHelper.getValue(getApplicationContext(), "into_app", "times");
		if (times == null || times.isEmpty()) {
			PrefsHelper.setValue(getApplicationContext(), "into_app", "times", "1");
		} else {
			PrefsHelper.setValue(getApplicationContext(), "into_app", "times",
					String.valueOf(Integer.parseInt(times) + 1));
		}
		// Resets this flag to "0" on every launch.
		PrefsHelper.setValue(getApplicationContext(), "is_rate_this_time", "key", "0");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The intro text and the policy text both open the same policy page in an external
			// viewer through ACTION_VIEW.
			case R.id.item_introduce:
			case R.id.policy_desc:
				Intent intent2 = new Intent();
				intent2.setAction(Intent.ACTION_VIEW);
				intent2.setData(Uri.parse("http://203.0.113.10/Policy/Android/ExampleApp/PrivacyPolicy.html"));
				startActivity(intent2);
				break;
			default:
		}
	}

	private int screenWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the platform throws. The window
		// setup therefore comes first.
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
		//全屏展示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 初始化Service
		initAppServices();

		setContentView(R.layout.launch_activity);
		findViewById(R.id.policy_desc).setOnClickListener(this);

		TextView textView = (TextView) findViewById(R.id.item_introduce);
		textView.setOnClickListener(this);
		String string = getString(R.string.introduce_desc);
		// The underline and URL spans both cover the whole string, from 0 to its length, so all of
		// the intro text is styled as a link. Taps go to onClick.
		SpannableString spannableString = new SpannableString(string);
		UnderlineSpan span = new UnderlineSpan();
		spannableString.setSpan(span, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		URLSpan urlSpan =
				new URLSpan("http://203.0.113.10/Policy/Android/ExampleApp/PrivacyPolicy.html");
		spannableString.setSpan(urlSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		screenWidth = DisplayUtil.getScreenWidth(this);

		BitmapFactory.Options options = new BitmapFactory.Options();
		int sampleSize = 1;
		// Screens narrower than 720 px get a sample size of 2, which halves the decoded width and
		// height. For example, 540 px gives 2 and 1080 px gives 1.
		if (screenWidth < 720) {
			sampleSize = 2;
		}
		options.inSampleSize = sampleSize;

		handler.postDelayed(new LaunchToHomeRunnable(LaunchActivity.this)
				, splashDelay);
	}

	@Override
	protected void onRestart() {
		// onStop removed the pending runnable, so it is posted again here, and a return to the
		// screen waits the full 5600 ms.
		super.onRestart();
		handler.postDelayed(new LaunchToHomeRunnable(LaunchActivity.this)
				, splashDelay);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A null argument removes every callback and message on this handler, including the
		// pending LaunchToHomeRunnable.
		handler.removeCallbacksAndMessages(null);
		// The bitmap is recycled only once, and the field is cleared so a later stop skips it.
		if (previewBitmap != null && !previewBitmap.isRecycled()) {
			previewBitmap.recycle();
			previewBitmap = null;
		}
	}
}

package photogrid.photoeditor.makeupsticker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The host's part: what a device and its launcher do for the program under Robolectric. */
public final class Host {

	private Host() {
	}

	/** The device reports OpenGL ES 2, which GPUImage asks for; call it before an Activity is built. */
	public static void reportGles2() {
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = 0x20000;
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
	}

	/** Builds, creates, starts and resumes the Activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the main looper run what is due within the given time. */
	public static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the manifest's launcher Activity as a launcher does. */
	public static Activity launch() throws ClassNotFoundException {
		reportGles2();
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		return start(main.setClassName(app, launcher.activityInfo.name));
	}

	/** Builds the Activity that the given one started last, as the system would. */
	public static Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Answers the Activity's pending permission request as the system's dialog does. */
	public static void answerPermissions(Activity activity, boolean grant) {
		ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
		String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		int[] results = new int[names.length];
		Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
		if (grant) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
		}
		Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
		shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, answer);
	}

	/** Prints the texts that are shown and the entry names of the views that take a tap. */
	public static void describe(View view, PrintStream out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.println("  text:  " + ((TextView) view).getText());
		}
		if (view.isClickable() && view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
			out.println("  entry: " + view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), out);
			}
		}
	}
}

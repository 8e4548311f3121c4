/*
 * Starts the splash through Host and checks what it leaves behind: the launch counter and rate
 * mark stored through PrefsHelper, and the view intents sent by its two policy links. It then
 * checks that no other activity starts until 5.6 seconds have passed. After that time the splash
 * must start MainActivityA with is_from_startpage set to "true" and be finishing.
 */
package photogrid.photoeditor.makeupsticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

/** The splash: its policy link, the launch counter and the hand-over to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void theSplashCountsTheLaunchOpensThePolicyAndHandsOverToHomeAfterItsTime() throws Exception {
		Activity splash = Host.launch();
		assertTrue(splash instanceof LaunchActivity);
		// A first launch stores "1" as a string under into_app/times and "0" under
		// is_rate_this_time/key.
		assertEquals("1", PrefsHelper.getValue(app, "into_app", "times"));
		assertEquals("0", PrefsHelper.getValue(app, "is_rate_this_time", "key"));

		for (int link : new int[] {R.id.policy_desc, R.id.item_introduce}) {
			splash.findViewById(link).performClick();
			// getNextStartedActivity takes each intent off the queue, so once both links are
			// checked nothing may remain queued until the splash's time has passed.
			Intent policy = shadowOf(splash).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, policy.getAction());
			assertTrue(policy.getData().getPath().endsWith("PrivacyPolicy.html"));
		}

		assertNull(shadowOf(splash).getNextStartedActivity());
		Host.pass(5600);
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivityA.class.getName(), home.getComponent().getClassName());
		assertEquals("true", home.getStringExtra("is_from_startpage"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aLaterLaunchAddsOneAndResetsTheRateMark() throws Exception {
		// Seeding times with "4" and the mark with "1" shows a launch adds one, giving "5", and
		// sets the mark back to "0".
		PrefsHelper.setValue(app, "into_app", "times", "4");
		PrefsHelper.setValue(app, "is_rate_this_time", "key", "1");
		Host.launch();
		assertEquals("5", PrefsHelper.getValue(app, "into_app", "times"));
		assertEquals("0", PrefsHelper.getValue(app, "is_rate_this_time", "key"));
	}
}

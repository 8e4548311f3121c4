/*
 * Drives the settings screen under Robolectric. One test clicks each row in turn and reads what
 * that click produced: the next started intent recorded by the activity's shadow, the latest
 * dialog, or the finishing state.
 */
package photogrid.photoeditor.makeupsticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import photogrid.photoeditor.makeupsticker.R;

/** Settings: each row does its part. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void theRowsShareTheAppShowThePolicyRateItAndClose() {
		// setup() runs the activity through create, start and resume, so its rows exist and take
		// clicks.
		MainSettingActivity settings = Robolectric.buildActivity(MainSettingActivity.class).setup().get();

		settings.findViewById(R.id.setting_share).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT. Its text must end with the store
		// details query for this app's own package.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));

		settings.findViewById(R.id.setting_policy).performClick();
		Intent policy = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, policy.getAction());
		assertTrue(policy.getDataString().endsWith("PrivacyPolicy.html"));

		settings.findViewById(R.id.setting_rate).performClick();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertNotNull(rate);
		assertTrue(rate.isShowing());

		settings.findViewById(R.id.setting_finish).performClick();
		assertTrue(settings.isFinishing());
	}
}

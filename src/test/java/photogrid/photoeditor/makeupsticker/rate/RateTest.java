/*
 * Robolectric tests for the rate prompt: the defaults that a launch stores in "labrate_prefs", and
 * the gates RateHelper checks before showing RateDialogFragment. Each test starts from a plain
 * AppCompatActivity built in openHome; helpers write and read the settings through PrefsHelper,
 * count prompts by RateHelper2.getTotalShow, and find the fragment by its class-name tag after
 * running the main looper. Gate tests call openGates first so only the setting under test can
 * block a prompt; the home tests build MainActivityA instead.
 */
package photogrid.photoeditor.makeupsticker.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.ad.RateManager;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

/**
 * Rate: the remote configuration that the splash loads, the prompt that the home screen
 * (RateHelper(true)) and the share screen (RateHelper(false)) ask for, and where its stars lead.
 */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

	/**
	 * The application context whose "labrate_prefs" the helpers read and write.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Replaced in the first test by each MainActivityA it builds.
	 */
	private AppCompatActivity home;

	@Before
	public void openHome() {
		home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
	}

	@Test
	public void theSecondHomeVisitPromptsAndFiveStarsGoToTheStore() throws Exception {
		// Reflection clears RateManager's static instance so the launch builds it for this test's
		// application.
		Field instance = RateManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null); // a former test's application is gone
		Host.launch(); // the splash loads the configuration; there is no server
		idle();
		// With no server, the launch stores defaults as strings: rate 80, user 0, position 0,
		// again times 2.
		assertEquals("80", rate("rate_rate"));
		assertEquals("0", rate("rate_user"));
		assertEquals("0", rate("rate_position"));
		assertEquals("2", rate("rate_again_times"));

		set("rate_rate", "100"); // a served rate: the default 80 would leave it to chance
		// The first home build asks without prompting; the second build prompts.
		home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		assertNull(prompt());
		home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		// The store button stays GONE until the fifth star is tapped.
		assertEquals(View.GONE, prompt().getView().findViewById(R.id.btn_store).getVisibility()); // until five stars
		tap(R.id.iv_star5);
		tap(R.id.btn_store);

		// Five stars then store start an ACTION_VIEW to the market page for this package, close
		// the prompt and stop later prompts.
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
		assertNull(prompt());
		assertFalse(RateHelper2.shouldShowRate(home));
	}

	@Test
	public void fewerStarsLeadToTheRateDialogWhoseRateGoesToTheStore() {
		set("rate_rate", "100");
		set("firstinto_home", "false");
		// Three stars show btn_rate and hide btn_store.
		new RateHelper(true).showRateIfNeeded(home);
		tap(R.id.iv_star3);
		assertEquals(View.VISIBLE, prompt().getView().findViewById(R.id.btn_rate).getVisibility());
		assertEquals(View.GONE, prompt().getView().findViewById(R.id.btn_store).getVisibility());
		tap(R.id.btn_rate);

		assertNull(prompt());
		assertFalse(RateHelper2.shouldShowRate(home));
		// Tapping rate closes the prompt and opens an AlertDialog whose positive button, once the
		// looper runs, opens the same store page.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=" + app.getPackageName(),
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void thePromptStaysAwayWhenTurnedOffOrAtARateOfZero() {
		// With every gate open the prompt shows; "rate_dont_show_again" of "1", or a rate of "0",
		// blocks it.
		openGates();
		assertTrue(prompts(true));
		set("rate_dont_show_again", "1");
		assertFalse(prompts(true));
		set("rate_dont_show_again", "0");
		set("rate_rate", "0");
		assertFalse(prompts(true));
	}

	@Test
	public void afterTheFirstVisitEveryThirdRequestPrompts() {
		openGates();
		set("firstinto_home", null);
		set("rate_again_times", "2");
		// With the first-visit key cleared and again times 2, the first request is the first visit
		// and prompts nothing; request 2 prompts, then 3 and 4 are skipped and 5 prompts again.
		boolean[] expected = {false, true, false, false, true};
		for (boolean prompt : expected) {
			assertEquals(prompt, prompts(true));
		}
	}

	@Test
	public void thePositionChoosesTheScreensThatPrompt() {
		openGates();
		set("rate_position", "2");
		// Position 2 prompts on the home style only; position 1 prompts on the share style;
		// position 3 prompts on neither.
		assertTrue(prompts(true));
		assertFalse(prompts(false));
		set("rate_position", "1");
		assertTrue(prompts(false));
		set("rate_position", "3");
		assertFalse(prompts(true));
		assertFalse(prompts(false));
	}

	@Test
	public void theUserTypeChoosesNewOrReturningUsers() {
		openGates();
		set("rate_user", "2");
		// User type 2 prompts only after markUserEntered has been called twice; user type 1 then
		// blocks it.
		assertFalse(prompts(true));
		RateHelper2.markUserEntered(app); // the first launch
		assertFalse(prompts(true));
		RateHelper2.markUserEntered(app); // the second
		assertTrue(prompts(true));
		set("rate_user", "1");
		assertFalse(prompts(true));

		set("user_enter_cnt", null);
		assertTrue(prompts(true));
		set("rate_user", "2");
		set("app_version", "0"); // an upgrade counts as entered, once
		assertTrue(prompts(true));
		assertFalse(prompts(true));
	}

	/** Sure to pass every gate: not the first visit, rate 100, each request, every position and user. */
	private void openGates() {
		set("firstinto_home", "false");
		set("rate_rate", "100");
		set("rate_again_times", "0");
	}

	/** Whether the helper opened the prompt: each prompt counts one more in "total_show". */
	private boolean prompts(boolean homeStyle) {
		// Each shown prompt adds one to the total, so a higher total means this request prompted.
		long before = RateHelper2.getTotalShow(app);
		new RateHelper(homeStyle).showRateIfNeeded(home);
		return RateHelper2.getTotalShow(app) > before;
	}

	private RateDialogFragment prompt() {
		// Running the looper first lets a pending fragment transaction commit before the lookup.
		idle();
		return (RateDialogFragment) home.getSupportFragmentManager()
				.findFragmentByTag(RateDialogFragment.class.getName());
	}

	private void tap(int id) {
		prompt().getView().findViewById(id).performClick();
	}

	private String rate(String key) {
		// Values are strings in the "labrate_prefs" file.
		return PrefsHelper.get(app, "labrate_prefs", key);
	}

	private void set(String key, String value) {
		// Tests write null where a key's earlier value must be gone.
		PrefsHelper.put(app, "labrate_prefs", key, value);
	}

	private static void idle() {
		// Runs every task queued on the main looper, such as dialog and fragment work.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

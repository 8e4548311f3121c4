/*
 * Robolectric tests that run the update check against a local UpdateServer, whose address reaches
 * the check through the strategy.url system property. Each test calls serve, then check, which
 * records listener results in heard and screen events in events. It then builds the UpdateActivity
 * that the check started from the application's next started intent. Texts and taps walk the
 * screen's TextViews depth first, so expected lists follow layout order. After each test,
 * stopServer stops the server and clears the property.
 */
package com.solvefen;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.strategy.sdk.server.UpdateServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/**
 * Update: UpdateLib.check asks the update server that "strategy.url" points at; a newer version
 * opens UpdateActivity, anything else reaches the check listener's onError.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Holds each CheckError or UpdateInfo in the order the listener received them. JUnit builds a
	 * new instance for each test, so this starts empty every time.
	 */
	private final List<Object> heard = new ArrayList<>();
	private final List<String> events = new ArrayList<>();
	private UpdateServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
		// Clearing the property keeps a later test from reading a stopped server's address.
		System.clearProperty("strategy.url");
	}

	@Test
	public void aNewerVersionOpensTheUpdateScreenWhoseUpdateGoesToTheStore() throws Exception {
		serve(2, false);
		check();
		assertTrue(heard.get(0) instanceof UpdateInfo);
		UpdateActivity screen = openUpdateScreen();
		// The order is depth first through the content view: title, notes, then the two buttons.
		assertEquals(Arrays.asList("New version 2.0", "Faster filters", "Later", "Update"), texts(screen));

		tap(screen, "Update");
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
		assertTrue(screen.isFinishing());
		assertEquals(Arrays.asList("showed", "update"), events);
	}

	@Test
	public void theHomeScreenAsksWhenItOpensAndShowsTheNewerVersion() throws Exception {
		serve(2, false);
		MainActivityA.updateCheckPending = true; // as in a new process
		shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		Robolectric.buildActivity(MainActivityA.class).setup();
		awaitAnswer();
		assertEquals("New version 2.0", texts(openUpdateScreen()).get(0));
	}

	@Test
	public void withNoNetworkNoServerOrNoNewerVersionOnlyTheErrorCallbackRuns() throws Exception {
		serve(2, false);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The network is removed only for the first check and restored before the second. The
		// second failure therefore comes from the stopped server, not the missing network.
		shadowOf(cm).setActiveNetworkInfo(null);
		check();
		shadowOf(cm).setActiveNetworkInfo(network);
		server.stop();
		check();
		serve(1, false); // the version that the app has
		check();

		// The three checks map in order to no network, no server and the app's own version.
		assertEquals(Arrays.<Object>asList(CheckError.ERROR_NETWORK, CheckError.ERROR_SERVER, CheckError.ERROR_INTERNAL), heard);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aForcedUpdateOffersExitInsteadOfLater() throws Exception {
		serve(2, true);
		check();
		UpdateActivity screen = openUpdateScreen();
		tap(screen, "Exit");
		assertTrue(screen.isFinishing());
		assertEquals(Arrays.asList("showed", "exit"), events);
	}

	@Test
	public void aShownNoticeWaitsItsFrequencyBeforeShowingAgain() throws Exception {
		serve(2, false);
		check();
		openUpdateScreen();
		// This second check comes right after the screen was shown. It falls inside the frequency
		// wait, so it reports ERROR_FREQUENCY and starts nothing.
		check();
		assertSame(CheckError.ERROR_FREQUENCY, heard.get(heard.size() - 1));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	private void serve(int versionCode, boolean force) throws Exception {
		server = new UpdateServer(versionCode, "2.0", "Faster filters", force);
		// The string that start(0) returns is published as strategy.url for the check to read.
		System.setProperty("strategy.url", server.start(0));
	}

	/** Runs the check as the home screen does, then waits for its answer on the main looper. */
	private void check() throws InterruptedException {
		UpdateLib.check(new Build.Builder(app).setCheckListener(new UpdateLib.CheckListener() {
			public void onError(CheckError error) {
				heard.add(error);
			}

			public void onSuccess(UpdateInfo info) {
				heard.add(info);
			}
		}).setEventCallback(new UpdateLib.EventCallback() {
			public void onExitClicked() {
				events.add("exit");
			}

			public void onLaterClicked() {
				events.add("later");
			}

			public void onShowed() {
				events.add("showed");
			}

			public void onUpdateClicked() {
				events.add("update");
			}
		}).isTest(false).build());
		awaitAnswer();
	}

	private static void awaitAnswer() throws InterruptedException {
		// Joins each live thread named strategy-request for up to 30 s. If none is alive, nothing
		// is joined. Idling the main looper then runs the callbacks that were posted back to it.
		for (Thread worker : Thread.getAllStackTraces().keySet()) {
			if ("strategy-request".equals(worker.getName())) {
				worker.join(30000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private UpdateActivity openUpdateScreen() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		// A missing intent throws here, because getComponent is called on null.
		assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
	}

	private static List<String> texts(UpdateActivity screen) {
		List<TextView> views = new ArrayList<>();
		collect(screen.findViewById(android.R.id.content), views);
		List<String> texts = new ArrayList<>();
		for (TextView view : views) {
			texts.add(view.getText().toString());
		}
		return texts;
	}

	private static void tap(UpdateActivity screen, String label) {
		List<TextView> views = new ArrayList<>();
		collect(screen.findViewById(android.R.id.content), views);
		for (TextView view : views) {
			// The first TextView with this exact text is clicked, so duplicate labels resolve to
			// the earliest in layout order.
			if (view.getText().toString().equals(label)) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no " + label + " on the update screen");
	}

	private static void collect(View view, List<TextView> into) {
		// Buttons are collected too, since Button extends TextView.
		if (view instanceof TextView) {
			into.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}
}

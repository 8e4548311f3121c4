/*
 * Robolectric tests of the home activity cover several things: which screen and extras each entry
 * starts, how the permission gate asks only for missing permissions and then opens the tapped
 * feature once granted, the rationale dialog, the gift popup with its ad log, the double back
 * exit, and content from a local ContentServer. Each test sets grants or denials on the
 * application's shadow before building the home, because the gate checks them as the activity
 * starts. Started intents are popped one at a time from the activity's shadow. Server tests start
 * the content first and stop it in finally.
 */
package photogrid.photoeditor.makeupsticker.home;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import android.widget.LinearLayout;
import android.widget.TextView;

import contentserver.ContentServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.HomeMaterialA;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.widget.WHorizontalScrollView;

/** The home screen: its entries behind the storage and camera permission gate, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The order matters: the rationale test compares the re-requested array with it exactly.
	 */
	private static final String[] ALL = {CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
	/**
	 * The application's shadow holds the permission state that every test sets.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private MainActivityA home() {
		// Runs before setup, which creates, starts and resumes the activity.
		Host.reportGles2();
		return Robolectric.buildActivity(MainActivityA.class).setup().get();
	}

	private Intent open(MainActivityA home, int entry) {
		home.findViewById(entry).performClick();
		// getNextStartedActivity pops the oldest started intent, or gives null when none was
		// started.
		return shadowOf(home).getNextStartedActivity();
	}

	private static void assertOpens(String screen, Intent intent) {
		// Joins the package prefix with a relative name, for example "camera.CameraActivity".
		assertEquals("photogrid.photoeditor.makeupsticker." + screen, intent.getComponent().getClassName());
	}

	@Test
	public void eachEntryOpensItsScreenWithTheExtrasThatScreenReads() {
		shadowOf(app).grantPermissions(ALL);
		MainActivityA home = home();
		// With everything granted, nothing is requested at start.
		assertNull(shadowOf(home).getLastRequestedPermission());
		// With no server the managers hold only the built-in data: the PIP banner and four effects.
		assertEquals(1, ((ViewPager) home.findViewById(R.id.banner_viewpager)).getAdapter().getCount());
		assertEquals(4, ((WHorizontalScrollView) home.findViewById(R.id.effect_horizontal_scroll)).getLinearLayout().getChildCount());

		assertOpens("activity.SinglePhotoSelectorActivity", open(home, R.id.edit_picture_layout));
		Intent makeup = open(home, R.id.main_makeup_layout);
		assertOpens("activity.SinglePhotoSelectorActivity", makeup);
		// The default 0 makes a missing Mode extra fail this check.
		assertEquals(1, makeup.getIntExtra("Mode", 0));
		Intent collage = open(home, R.id.collage_layout);
		assertOpens("collage.activity.CollagePhotoSelector", collage);
		assertEquals("collage", collage.getStringExtra("action"));
		Intent free = open(home, R.id.menu_freestyle);
		assertOpens("collage.activity.CollagePhotoSelector", free);
		assertEquals("freecollage", free.getStringExtra("action"));
		Intent effects = open(home, R.id.effects_layout);
		assertOpens("activity.MySinglePhotoSelectorActivity", effects);
		assertEquals(3, effects.getBundleExtra("effect_info").getInt("mode"));
		Intent camera = open(home, R.id.shoot_layout);
		assertOpens("camera.CameraActivity", camera);
		// The default true makes a missing or true extra fail.
		assertFalse(camera.getBooleanExtra("isTransLate", true));
		assertOpens("material.ui.MaterialLibraryActivity", open(home, R.id.material_layout));
		assertOpens("mag.MagMaterialLib", open(home, R.id.menu_edit));
		assertOpens("activity.MainSettingActivity", open(home, R.id.options_view));
	}

	@Test
	public void theGateAsksOnlyForWhatIsMissingAndTheFeatureOpensAfterTheGrant() {
		shadowOf(app).denyPermissions(ALL);
		// All three are denied first, then CAMERA alone is granted.
		shadowOf(app).grantPermissions(CAMERA);
		MainActivityA home = home();
		ShadowActivity.PermissionsRequest atStart = shadowOf(home).getLastRequestedPermission();
		// Only the two missing permissions are requested, in this order.
		assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, atStart.requestedPermissions);
		Host.answerPermissions(home, false);

		// While a permission is still missing, the entry starts the permission request instead of
		// its screen.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, open(home, R.id.menu_edit).getAction());
		// The request code records which feature to open once permission is granted.
		assertEquals(MainActivityA.MAG_MODE, shadowOf(home).getLastRequestedPermission().requestCode);
		Host.answerPermissions(home, true);
		// The grant alone opens the screen that was tapped earlier, with no second tap.
		assertOpens("mag.MagMaterialLib", shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void anEffectTappedBeforeTheGrantOpensAtThatEffectAfterIt() {
		shadowOf(app).denyPermissions(ALL);
		MainActivityA home = home();
		Host.answerPermissions(home, false);

		((WHorizontalScrollView) home.findViewById(R.id.effect_horizontal_scroll)).getLinearLayout().getChildAt(2).performClick();
		assertEquals(MainActivityA.PIP_MODE, shadowOf(home).getLastRequestedPermission().requestCode);
		Host.answerPermissions(home, true);
		Intent selector = shadowOf(home).getNextStartedActivity();
		assertOpens("activity.MySinglePhotoSelectorActivity", selector);
		// The child at position 2 opens with index 3.
		assertEquals(3, selector.getBundleExtra("effect_info").getInt("index"));
	}

	@Test
	public void theGiftEntryShowsTheGiftPopupUntilItsAdIsShownThroughTheFacebookAdapter() {
		shadowOf(app).grantPermissions(ALL);
		MainActivityA home = home();
		Host.pass(100);
		home.findViewById(R.id.setting).performClick();
		// The popup opened by the gift entry.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.gif_image_view).getVisibility());

		Host.pass(600);
		// After another 600 ms the popup has closed.
		assertFalse(popup.isShowing());
		// The ad SDK loaded and showed the gift's interstitial through the Facebook adapter and its receiver.
		List<String> log = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			log.add(item.tag + ": " + item.msg);
		}
		// The whole log is the failure message, so a missing line can be seen.
		assertTrue(log.toString(), log.contains("fb_ins: loaded AD_PLACEMENT_ID"));
		assertTrue(log.toString(), log.contains("AdMediation: Facebook ad shown"));
	}

	@Test
	public void aDenialShowsTheRationaleWhoseOkAsksAgainOnlyWhenAndroidSaysSo() {
		shadowOf(app).denyPermissions(ALL);
		MainActivityA home = home();
		Host.answerPermissions(home, false);
		// No rationale yet, because no permission is flagged for one at this point.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Only CAMERA is flagged, and that alone is enough for the dialog.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, open(home, R.id.collage_layout).getAction());
		Host.answerPermissions(home, false);
		AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rationale.isShowing());
		// OK asks again for all three permissions under the collage request code.
		rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
		assertEquals(MainActivityA.COLLAGE_MODE, again.requestCode);
		assertArrayEquals(ALL, again.requestedPermissions);
	}

	@Test
	public void backOnceShowsTheHintAndBackTwiceLeaves() {
		shadowOf(app).grantPermissions(ALL);
		MainActivityA home = home();
		pressBack(home);
		// The first back only shows the toast and keeps the activity.
		assertEquals(app.getString(R.string.hint_press_again), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		pressBack(home);
		assertTrue(home.isFinishing());
	}

	private static void pressBack(MainActivityA home) {
		// Both down and up are sent, as a real key press would be.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void theServersWaterfallAndBannersShowAndOpenTheirDetailLibraryOrEffect() throws Exception {
		ContentServer server = Host.serveContent(Host.CONTENT);
		try {
			shadowOf(app).grantPermissions(ALL);
			// Unlike home(), the home is reached through Host.startToHome with the server running.
			MainActivityA home = (MainActivityA) Host.startToHome();
			LinearLayout sections = home.findViewById(R.id.main_material_list_container);
			assertEquals(Arrays.asList("Sticker picks", "Makeup picks"), Arrays.asList(title(sections.getChildAt(0), R.id.category_title),
					title(sections.getChildAt(1), R.id.category_title)));
			RecyclerView grid = sections.getChildAt(0).findViewById(R.id.recyclerView);
			// The first section holds six items.
			assertEquals(6, grid.getAdapter().getItemCount());
			// The first rows that the screen shows: the first item large, then two a row.
			List<String> items = new ArrayList<>();
			for (int i = 0; i < 3; i++) {
				items.add(title(grid.getChildAt(i), R.id.title));
			}
			assertEquals(Arrays.asList("Cats", "Stars", "Lips"), items);
			// The page scrolls to an item of each section, one under the other, and the item shows whole.
			for (View item : new View[] {grid.getChildAt(2), ((RecyclerView) sections.getChildAt(1).findViewById(R.id.recyclerView)).getChildAt(0)}) {
				View thumbnail = item.findViewById(R.id.thumbnail);
				// Immediate scroll, so the check below needs no waiting.
				thumbnail.requestRectangleOnScreen(new Rect(0, 0, thumbnail.getWidth(), thumbnail.getHeight()), true);
				Rect shown = new Rect();
				assertTrue(thumbnail.getGlobalVisibleRect(shown));
				// An unclipped thumbnail shows its full height.
				assertEquals(thumbnail.getHeight(), shown.height());
			}

			grid.getChildAt(0).performClick();
			assertEquals("cats", shadowOf(home).getNextStartedActivity().getStringExtra("sticker_id"));
			grid.getChildAt(2).performClick();
			Intent lips = shadowOf(home).getNextStartedActivity();
			assertEquals("lips", lips.getStringExtra("sticker_id"));
			// The makeup item also carries from = "makeup".
			assertEquals("makeup", lips.getStringExtra("from"));
			// The pip, splash and blend items open their effect's selector in its mode.
			for (int i = 3; i < 6; i++) {
				// Scroll and wait first, because findViewHolderForAdapterPosition returns null for
				// a position that is not bound.
				grid.scrollToPosition(i);
				Host.pass(100);
				grid.findViewHolderForAdapterPosition(i).itemView.performClick();
				Intent effect = shadowOf(home).getNextStartedActivity();
				assertOpens("activity.MySinglePhotoSelectorActivity", effect);
				// Positions 3, 4 and 5 open modes 3, 2 and 1.
				assertEquals(6 - i, effect.getBundleExtra("effect_info").getInt("mode"));
			}
			sections.getChildAt(0).findViewById(R.id.title_area).performClick();
			Intent library = shadowOf(home).getNextStartedActivity();
			assertOpens("material.ui.MaterialLibraryActivity", library);
			// The section's title area opens the library at "stickers".
			assertEquals("stickers", library.getStringExtra("sticker_name"));

			// Banners: the two sticker groups marked for the home, then the built-in PIP one.
			ViewPager banners = home.findViewById(R.id.banner_viewpager);
			// Three pages: two from the server plus the built-in one.
			assertEquals(3, banners.getAdapter().getCount());
			banners.getChildAt(0).findViewById(R.id.banner_image).performClick();
			Intent cats = shadowOf(home).getNextStartedActivity();
			assertEquals("Cats", ((StickerGroup) cats.getSerializableExtra("sticker")).getName());
		} finally {
			Host.stopContent(server);
		}
	}

	@Test
	public void twoWaterfallSectionsOfTheSameSortNumberBothShow() throws Exception {
		// Content in which the two sections share a sort number.
		ContentServer server = Host.serveContent(Host.copyContent("2_makeup", "1_makeup"));
		try {
			shadowOf(app).grantPermissions(ALL);
			MainActivityA home = (MainActivityA) Host.startToHome();
			LinearLayout sections = home.findViewById(R.id.main_material_list_container);
			assertEquals(2, sections.getChildCount());
			// Compared as sets, since the test fixes no order between sections of equal sort
			// number.
			assertEquals(new HashSet<>(Arrays.asList("Sticker picks", "Makeup picks")), new HashSet<>(Arrays.asList(
					title(sections.getChildAt(0), R.id.category_title), title(sections.getChildAt(1), R.id.category_title))));
		} finally {
			Host.stopContent(server);
		}
	}

	private static String title(View view, int id) {
		// Looks the id up inside the given view, so each section or item yields its own text.
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}

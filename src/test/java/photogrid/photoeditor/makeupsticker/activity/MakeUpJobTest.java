package photogrid.photoeditor.makeupsticker.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import android.widget.LinearLayout;

import contentserver.ContentServer;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.bodyshaper.BodyShaperBar;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.stickervertical.StickerItem;

/**
 * Makeup: the home's makeup entry opens the selector in Mode 1, whose pick opens the makeup editor showing the photo; back
 * shows the exit dialog with its ad; the editor's save, its sticker panel and the exit dialog's Save hold the photo; the tools
 * that draw through GPUImage (its GL stand-in here): the body shaper, whose bars set the bulge that the picture is drawn with,
 * and the beauty looks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeUpJobTest {

	@Test
	public void theBackKeyShowsTheExitDialogWithItsAdAndLeaveLeaves() throws Exception {
		MakeUpActivity makeup = openMakeup();
		// onKeyDown is called directly with a back key-down event; the latest dialog must be
		// showing, with its ad container visible and a shown Sponsored text inside it.
		makeup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		ViewGroup ad = exit.findViewById(R.id.ad_container);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(texts(ad).contains("Sponsored"));
		// dialog_secondary is the choice that must finish the editor.
		exit.findViewById(R.id.dialog_secondary).performClick();
		assertTrue(makeup.isFinishing());
	}

	private static List<String> texts(View view) {
		// Collects the text of every shown TextView, parent before children, so labels nested
		// anywhere in the ad are included.
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	@Test
	public void aServedMakeupGroupFromTheHomeDownloadsAndItsStickersAreInTheMakeupEditorAfterApply() throws Exception {
		// A single all-blue photo is enough here: only the editor's sticker group list is checked,
		// not pixels.
		Uri photo = Host.addPhotos(Color.BLUE).get(0);
		ContentServer server = Host.serveContent(Host.CONTENT);
		try {
			// A new user: the home asks for its permissions, and the grant loads the makeup groups.
			shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
			MainActivityA home = (MainActivityA) Host.startToHome();
			Host.answerPermissions(home, true);
			Host.live(500);
			// Child 1 of the material list container holds the makeup row's RecyclerView, and its
			// first card must be titled Lips.
			RecyclerView picks = ((LinearLayout) home.findViewById(R.id.main_material_list_container)).getChildAt(1).findViewById(R.id.recyclerView);
			assertEquals("Lips", ((TextView) picks.getChildAt(0).findViewById(R.id.title)).getText().toString());
			picks.getChildAt(0).performClick();
			StickerMaterialDetail detail = (StickerMaterialDetail) Host.next(home);
			TextView action = detail.findViewById(R.id.tv_hint);
			// After the first tap on tv_hint the wait runs until its label reads the
			// material_apply string; it must then be clickable, and its second tap opens the photo
			// selector.
			action.performClick();
			Host.await(() -> detail.getString(R.string.material_apply).equals(action.getText().toString()));
			assertTrue(action.isClickable());
			action.performClick();
			SinglePhotoSelectorActivity selector = (SinglePhotoSelectorActivity) Host.next(detail);
			// onPhotoSelected is called directly with the photo's Uri instead of tapping a cell.
			selector.onPhotoSelected(photo);

			MakeUpActivity makeup = (MakeUpActivity) Host.next(selector);
			Host.pass(600);
			Adapter groups = ((AdapterView<?>) makeup.findViewById(R.id.sticker_list)).getAdapter();
			Host.await(() -> groups.getCount() > 0);
			StickerItem lips = null;
			// The last group named Lips is kept and must hold 2 stickers; if none matches, lips
			// stays null and the assert throws.
			for (int i = 0; i < groups.getCount(); i++) {
				lips = "Lips".equals(((StickerItem) groups.getItem(i)).getName()) ? (StickerItem) groups.getItem(i) : lips;
			}
			assertEquals(2, lips.getStickerNumber());

			// A later launch, a new process with the permissions granted: the makeup item opens its group.
			Host.stopContent(server);
			server = Host.serveContent(Host.CONTENT);
			MainActivityA again = (MainActivityA) Host.startToHome();
			((RecyclerView) ((LinearLayout) again.findViewById(R.id.main_material_list_container)).getChildAt(1).findViewById(R.id.recyclerView))
					.getChildAt(0).performClick();
			// On the second start the first card opens the next screen, whose group name must read
			// Lips.
			assertEquals("Lips", ((TextView) Host.next(again).findViewById(R.id.tv_sticker_g_name)).getText().toString());
		} finally {
			Host.stopContent(server);
		}
	}

	@Test
	public void thePhotoPickedFromTheMakeupEntryOpensInTheMakeupEditorWhoseSaveHoldsIt() throws Exception {
		MakeUpActivity makeup = openMakeup();
		// topbar_btn_save is the makeup editor's save; the corner and split checks match the
		// square editor's first test.
		Bitmap saved = EditJobTest.save(makeup, R.id.topbar_btn_save);
		assertEquals(300, saved.getWidth());
		assertEquals(200, saved.getHeight());
		EditJobTest.assertColour(Color.RED, saved, 5, 5);
		EditJobTest.assertColour(Color.RED, saved, 140, 195);
		EditJobTest.assertColour(Color.BLUE, saved, 160, 5);
		EditJobTest.assertColour(Color.BLUE, saved, 295, 195);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, more than four times wider than the picture
	public void stretchThenSlimAppliedFromTheirBarsGiveTheSavedPictureEdgeToEdge() throws Exception {
		MakeUpActivity makeup = openMakeup();
		View root = makeup.getWindow().getDecorView();
		// Stretch, then slim, each set to 100 and applied from its own bar; on this screen Apply's
		// bottom edge must lie within the decor view's height.
		for (int tool : new int[] {R.id.stretchLayout, R.id.slimBodyLayout}) {
			makeup.findViewById(tool).performClick();
			Host.pass(500);
			EditJobTest.first(root, SeekBar.class).setProgress(100);
			View apply = EditJobTest.withText(root, "Apply");
			int[] at = new int[2];
			apply.getLocationInWindow(at);
			assertTrue("Apply at " + at[1] + " is on the screen", at[1] + apply.getHeight() <= root.getHeight());
			apply.performClick();
			Host.pass(500);
		}

		Bitmap saved = EditJobTest.save(makeup, R.id.topbar_btn_save);
		// After both tools the 300x200 photo saves as 259x230, with red still near the top left
		// and blue near the bottom right.
		assertEquals(259, saved.getWidth());
		assertEquals(230, saved.getHeight());
		EditJobTest.assertColour(Color.RED, saved, 2, 2);
		EditJobTest.assertColour(Color.BLUE, saved, 256, 227);
	}

	@Test
	public void theStickerPanelShowsItsGroupsAloneAndItsStickerIsInTheSave() throws Exception {
		MakeUpActivity makeup = openMakeup();
		makeup.findViewById(R.id.stickerLayout).performClick();
		View root = makeup.getWindow().getDecorView();
		// The panel must list the groups Bright and Dark while Edit photo is not shown.
		Host.await(() -> EditJobTest.withText(root, "Bright") != null);
		assertNotNull(EditJobTest.withText(root, "Bright"));
		assertNotNull(EditJobTest.withText(root, "Dark"));
		assertNull(EditJobTest.withText(root, "Edit photo"));
		// The makeup panel's tabs and pages are sticker_list and viewpager, the ids
		// pickFirstSticker walks.
		EditJobTest.pickFirstSticker(root, R.id.sticker_list, R.id.viewpager, "Bright");

		Bitmap saved = EditJobTest.save(makeup, R.id.topbar_btn_save);
		assertTrue(EditJobTest.count(saved, 0xFF00C853) > 100);
	}

	@Test
	public void theBackDialogsSaveSavesThePhoto() throws Exception {
		MakeUpActivity makeup = openMakeup();
		makeup.findViewById(R.id.topbar_btn_back).performClick();
		Host.pass(500);
		// The top bar's back shows a dialog offering Cancel, Leave and Save; Save must write the
		// photo and finish the editor.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(EditJobTest.withText(dialog, "Cancel"));
		assertNotNull(EditJobTest.withText(dialog, "Leave"));
		EditJobTest.withText(dialog, "Save").performClick();
		// resultUri is set once saving is done; its path is decoded as a file, so it must be a
		// file Uri.
		Host.await(() -> makeup.resultUri != null);
		assertTrue(makeup.isFinishing());
		Bitmap saved = BitmapFactory.decodeFile(makeup.resultUri.getPath());
		EditJobTest.assertColour(Color.RED, saved, 5, 5);
		EditJobTest.assertColour(Color.BLUE, saved, 295, 195);
	}

	/** From the home's makeup entry to the makeup editor showing a photo, its left half red and its right half blue. */
	static MakeUpActivity openMakeup() throws Exception {
		Host.addPhotos(Host.halves(Color.RED, Color.BLUE));
		MainActivityA home = Host.home();
		home.findViewById(R.id.main_makeup_layout).performClick();
		Activity selector = Host.next(home);
		Host.pickFirstPhoto(selector);

		MakeUpActivity makeup = (MakeUpActivity) Host.next(selector);
		// The wait ends when the canvas has a drawable; that picture must be the 300-wide photo,
		// red at (75, 100) and blue at (225, 100).
		Host.await(() -> shown(makeup) != null);
		assertEquals(300, shown(makeup).getWidth());
		EditJobTest.assertColour(Color.RED, shown(makeup), 75, 100);
		EditJobTest.assertColour(Color.BLUE, shown(makeup), 225, 100);
		return makeup;
	}

	/** The picture the editor's canvas shows. */
	private static Bitmap shown(MakeUpActivity makeup) {
		// The canvas picture is child 2 of sizeView; a drawable other than FastBitmapDrawable
		// makes the cast throw.
		ImageView picture = (ImageView) ((ViewGroup) makeup.findViewById(R.id.sizeView)).getChildAt(2);
		return picture.getDrawable() == null ? null : ((FastBitmapDrawable) picture.getDrawable()).getBitmap();
	}

	/** The bulge's setting as GPUImage holds it for its next drawing. */
	private static Object bulge(BodyShaperBar bar, String name) {
		// Reads the bar's bulgeFilter field, then the named field of that filter: scale, radius or
		// center.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(bar, "bulgeFilter"), name);
	}

	@Test
	public void theBodyShapersBarsSetTheBulgeATapMovesItAndApplyPutsThePictureOnTheCanvas() throws Exception {
		MakeUpActivity makeup = openMakeup();
		Bitmap source = shown(makeup);

		makeup.findViewById(R.id.bodyShaperLayout).performClick();
		ViewGroup bars = (ViewGroup) makeup.findViewById(R.id.customBarContainer);
		// The shaper adds its bar at index 0; the bar starts from the same bitmap instance the
		// canvas shows, at 70% intensity with a scale of 0.16.
		BodyShaperBar bar = (BodyShaperBar) bars.getChildAt(0);
		assertSame(source, ((BitmapDrawable) ((ImageView) bar.findViewById(R.id.img_original)).getDrawable()).getBitmap());
		assertEquals("70%", ((TextView) bar.findViewById(R.id.text_intensity)).getText().toString());
		assertEquals(0.16f, (float) bulge(bar, "scale"), 1e-6f);

		((SeekBar) bar.findViewById(R.id.seek_intensity)).setProgress(100);
		((SeekBar) bar.findViewById(R.id.seek_distortion)).setProgress(50);
		// At intensity 100 the label reads 100% and scale is 0.4; distortion 50 gives a radius of
		// 0.25.
		assertEquals("100%", ((TextView) bar.findViewById(R.id.text_intensity)).getText().toString());
		assertEquals(0.4f, (float) bulge(bar, "scale"), 1e-6f);
		assertEquals(0.25f, (float) bulge(bar, "radius"), 1e-6f);

		View touch = ((ViewGroup) bar.findViewById(R.id.ly_touch)).getChildAt(0);
		// Laying the touch view out at 200x100 fixes its size, so a down at (50, 75) becomes the
		// centre (50/200, 75/100) = (0.25, 0.75) in the filter's 0-to-1 coordinates.
		touch.layout(0, 0, 200, 100);
		long now = SystemClock.uptimeMillis();
		touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 75, 0));
		assertEquals(new PointF(0.25f, 0.75f), bulge(bar, "center"));

		// Apply renders the bulge through GPUImage's off-screen buffer (its GL stand-in here) onto the canvas.
		bar.findViewById(R.id.ly_confirm).performClick();
		Host.await(() -> shown(makeup) != source);
		assertEquals(0, bars.getChildCount());
		Bitmap shaped = shown(makeup);
		assertEquals(300, shaped.getWidth());
		assertEquals(200, shaped.getHeight());
		EditJobTest.assertColour(Color.RED, shaped, 75, 100);
		EditJobTest.assertColour(Color.BLUE, shaped, 225, 100);
	}

	@Test
	public void aBeautyLookIsShownOnTheCanvasAndApplyKeepsIt() throws Exception {
		MakeUpActivity makeup = openMakeup();
		Bitmap source = shown(makeup);
		makeup.findViewById(R.id.makeupBeautyLayout).performClick();
		// The romance look puts a new bitmap on the canvas without an apply; the apply then
		// removes the look bar and leaves that same bitmap on the canvas.
		makeup.findViewById(R.id.makeup_fun_bar_romance_btn).performClick();
		Host.await(() -> shown(makeup) != source);
		Bitmap look = shown(makeup);
		assertNotSame(source, look);
		assertEquals(300, look.getWidth());
		EditJobTest.assertColour(Color.RED, look, 75, 100);

		makeup.findViewById(R.id.makeup_function_apply_button).performClick();
		assertNull(makeup.findViewById(R.id.makeup_fun_bar_romance_btn));
		assertSame(look, shown(makeup));
	}
}

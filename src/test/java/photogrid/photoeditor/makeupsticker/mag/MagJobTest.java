/*
 * Robolectric tests that drive the magazine feature through its real screens: from the home's edit
 * entry to the template catalogue, then into the theme editor where photos are picked, and through
 * its save to the share screen. Each test reaches the catalogue through catalogue(), clicks a
 * cell, and follows each started activity with Host.next. The checks read view state and pixels:
 * crop rectangles in the page's DrawView, the bitmaps held by the photo panel, and the saved page
 * that Host.shared returns. The served-template test starts a local content server and stops it in
 * a finally block whatever the outcome.
 */
package photogrid.photoeditor.makeupsticker.mag;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;
import com.commonmeg.squaremaker.mag.view.DrawView;

import contentserver.ContentServer;

import org.galmerix.lib.resource.BMWBRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/** Magazine: the home's entry lists the built-in templates with no server; one opens with the picked photo in its page, whose save goes to share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagJobTest {

	/** The home's magazine entry and the catalogue's grid once its list has come. */
	private static RecyclerView catalogue() throws Exception {
		// Clicking menu_edit starts the library, and Host.next(home) gives that started activity,
		// cast to MagMaterialLib.
		MainActivityA home = Host.home();
		home.findViewById(R.id.menu_edit).performClick();
		MagMaterialLib lib = (MagMaterialLib) Host.next(home);
		// The grid is found by position: the content view's first child is the screen layout,
		// whose second child (index 1) is the RecyclerView; a layout that reorders these children
		// breaks the casts.
		ViewGroup screen = (ViewGroup) ((ViewGroup) lib.findViewById(android.R.id.content)).getChildAt(0);
		RecyclerView grid = (RecyclerView) screen.getChildAt(1);
		// The list fills later, so this waits only for the first attached cell; callers that need
		// every cell wait or count again themselves.
		Host.await(() -> grid.getChildCount() > 0);
		return grid;
	}

	@Test
	public void theCatalogueListsTheTwoBuiltInTemplatesReadyWithNoServer() throws Exception {
		RecyclerView grid = catalogue();
		// With no content server only the built-in templates appear, so exactly two cells. In each
		// cell, child 0 is the thumbnail, which must hold a drawable, and child 1 is the mark that
		// a served template still shows before its download, GONE here.
		assertEquals(2, grid.getChildCount());
		for (int i = 0; i < 2; i++) {
			ViewGroup cell = (ViewGroup) grid.getChildAt(i);
			assertNotNull(((ImageView) cell.getChildAt(0)).getDrawable());
			assertEquals(View.GONE, cell.getChildAt(1).getVisibility());
		}
	}

	@Test
	public void aTemplateOpensWithThePickedPhotoInItsPageWhoseSaveHandsThePageToShare() throws Exception {
		Host.addPhotos(Color.RED);
		RecyclerView grid = catalogue();
		Activity lib = (Activity) grid.getContext();
		grid.getChildAt(0).performClick();
		// peekNextStartedActivity reads the intent but leaves it queued for Host.next below. The
		// "magres" extra carries the template; location type ASSERT and address "1/1/" identify
		// the first built-in one.
		MagRes template = (MagRes) shadowOf(lib).peekNextStartedActivity().getSerializableExtra("magres");
		assertEquals(BMWBRes.LocationType.ASSERT, template.getResType());
		assertEquals("1/1/", template.getResAddr());

		ThemeActivity theme = (ThemeActivity) Host.next(lib);
		// Time is advanced before the photo panel is read; maxCount 1 shows a template with one
		// photo slot.
		Host.pass(300);
		assertEquals(1, theme.photoSelectView.maxCount);
		GridView photos = theme.photoSelectView.findViewById(R.id.gridview);
		// The photos load later; position 0 is the single red photo that Host.addPhotos put in the
		// media store.
		Host.await(() -> photos.getCount() > 0);
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		// Placing the photo is asynchronous; slot 0's crop rectangle stays empty until the photo
		// is in the page.
		Host.await(() -> !theme.magView.getDrawView().getCropRect(0).isEmpty());
		assertTrue(theme.magView.isShown()); // the page stays on screen beside the photo panel
		Bitmap picked = theme.photoSelectView.bitmaps.get(0);
		// (150, 100) is the centre of the 300x200 picked bitmap, so a red value there shows the
		// panel holds the added photo.
		int middle = picked.getPixel(150, 100);
		// The expected crop follows from the slot's shape: the full 200-pixel height is kept, the
		// width is 200 × 480 / 680 ≈ 141, and it is centred at (300 − 141) / 2 ≈ 79, giving left
		// 79 and right 79 + 141 = 220.
		assertTrue(Color.red(middle) > 240 && Color.green(middle) < 15);
		// The 480x680 slot shows the photo's centre in its shape: 141x200 of the 300x200 photo.
		assertEquals(new Rect(79, 0, 220, 200), theme.magView.getDrawView().getCropRect(0));

		// edit_temp_hidden saves the page; the saved page is 1200x1600, a size that does not
		// depend on the on-screen page.
		theme.findViewById(R.id.edit_temp_hidden).performClick();
		Bitmap saved = Host.shared(theme);
		assertEquals(1200, saved.getWidth());
		assertEquals(1600, saved.getHeight());
		// The saved page holds the red photo in its slot, 120..1080 x 120..1480, on white.
		for (int[] at : new int[][] {{600, 800}, {130, 130}, {1070, 1470}}) {
			// The centre and points 10 pixels inside the slot's corners (120 and 1080 across, 120
			// and 1480 down) must be red; the margins allow slight colour drift from scaling.
			int pixel = saved.getPixel(at[0], at[1]);
			assertTrue(Color.red(pixel) > 230 && Color.green(pixel) < 25 && Color.blue(pixel) < 25);
		}
		for (int[] at : new int[][] {{20, 20}, {60, 800}, {600, 1560}}) {
			// Points outside the slot, in the top-left corner, the left margin at mid-height and
			// the bottom margin, must be near white.
			int pixel = saved.getPixel(at[0], at[1]);
			assertTrue(Color.red(pixel) > 230 && Color.green(pixel) > 230 && Color.blue(pixel) > 230);
		}
	}

	@Test
	public void onADeviceWithNoPhotosTheSelectorsCameraShotFillsTheOnePhotoTemplate() throws Exception {
		// The media store is left empty, so the panel shows its noselect view and its next control
		// leads to the camera.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the camera writes to the card
		Host.addPhotos(new int[0]); // the media store lists no photo
		RecyclerView grid = catalogue();
		Activity lib = (Activity) grid.getContext();
		grid.getChildAt(0).performClick();
		ThemeActivity theme = (ThemeActivity) Host.next(lib);
		Host.pass(300);
		assertEquals(1, theme.photoSelectView.maxCount);
		assertEquals(View.VISIBLE, theme.photoSelectView.findViewById(R.id.noselect).getVisibility());

		// With no photo picked, photo_select_next starts the camera; the for-result record is kept
		// so its intent can be answered with RESULT_OK below.
		theme.photoSelectView.findViewById(R.id.photo_select_next).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(theme).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(theme).getNextStartedActivity().getAction());
		// The result's data Intent is null, so the shot has to be in the media store before
		// receiveResult delivers it.
		Host.addPhotos(Color.BLUE); // the shot, which the media store now lists in "Camera"
		shadowOf(theme).receiveResult(camera.intent, Activity.RESULT_OK, null);
		Host.await(() -> !theme.magView.getDrawView().getCropRect(0).isEmpty());

		theme.findViewById(R.id.edit_temp_hidden).performClick();
		// The saved page's centre (600, 800) must be blue: the camera shot, the only blue photo,
		// filled the slot.
		int middle = Host.shared(theme).getPixel(600, 800);
		assertTrue(Color.blue(middle) > 230 && Color.red(middle) < 25 && Color.green(middle) < 25);
	}

	@Test
	public void aServedTemplateDownloadsWithItsProgressAndOpensWithItsOwnPageInTheThemeEditor() throws Exception {
		Host.addPhotos(Color.RED, Color.BLUE);
		// Everything after the server starts runs inside try so finally stops it.
		ContentServer server = Host.serveContent(Host.CONTENT);
		try {
			// The permissions are granted up front so the start to the home asks no questions.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
			MainActivityA home = (MainActivityA) Host.startToHome();
			home.findViewById(R.id.menu_edit).performClick();
			MagMaterialLib lib = (MagMaterialLib) Host.next(home);
			RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewGroup) lib.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
			// Exactly four cells: the two built-in templates first, then the server's two.
			Host.await(() -> grid.getChildCount() == 4);
			// The two built-in templates, then the server's two; these are still to download.
			assertEquals(View.VISIBLE, ((ViewGroup) grid.getChildAt(3)).getChildAt(1).getVisibility());
			// A template still to download opens DownloadActivity rather than the theme editor;
			// its title "Duo" comes from the served content.
			grid.getChildAt(3).performClick();
			DownloadActivity download = (DownloadActivity) Host.next(lib);
			assertEquals("Duo", ((TextView) download.findViewById(R.id.title)).getText().toString());

			// The control with id close starts the download: the progress view shows at once, goes
			// GONE when the download ends, and downloadDone is then set.
			download.findViewById(R.id.close).performClick();
			assertEquals(View.VISIBLE, download.progressView.getVisibility());
			Host.await(() -> download.progressView.getVisibility() == View.GONE);
			assertTrue(download.downloadDone);
			// After the download the preview image opens the theme editor on the downloaded
			// template.
			download.previewImage.performClick();
			ThemeActivity theme = (ThemeActivity) Host.next(download);
			Host.pass(300);
			// Its PuzzleInfo.xml, downloaded and unpacked, has two photo slots where the built-in ones have one.
			assertEquals(2, theme.photoSelectView.maxCount);
			// The panel's maxCount and the parsed puzzleInfo agree on two slots.
			assertEquals(2, theme.puzzleInfo.getPhotoCount());

			GridView photos = theme.photoSelectView.findViewById(R.id.gridview);
			// Both added photos must be listed before positions 0 and 1 are picked.
			Host.await(() -> photos.getCount() > 1);
			photos.performItemClick(photos.getChildAt(0), 0, 0);
			Host.await(() -> !theme.magView.getDrawView().getCropRect(0).isEmpty());
			// Each pick fills the next empty slot; the wait makes sure slot 1 is filled before its
			// photo is read.
			photos.performItemClick(photos.getChildAt(1), 1, 1);
			Host.await(() -> !theme.magView.getDrawView().getCropRect(1).isEmpty());
			// The second photo's centre colour is kept to compare with the drawn page after the
			// move.
			int second = theme.photoSelectView.bitmaps.get(1).getPixel(150, 100);

			// A drag that passes over the second slot and drops back on the first moves nothing. Then the
			// first photo is dragged onto the second slot, and unpicked in the grid.
			DrawView page = theme.magView.getDrawView();
			// Display rectangles are in the page view's coordinates, so their centres can be sent
			// straight as touch points.
			Rect from = page.getDisplayRect(0);
			Rect to = page.getDisplayRect(1);
			long time = SystemClock.uptimeMillis();
			// First gesture: down in slot 0, move over slot 1, up back in slot 0, which must leave
			// both photos in place. The final 0 is the meta state.
			page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
			page.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
			page.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, from.centerX(), from.centerY(), 0));
			// Second gesture ends its up on slot 1's centre, which drops the first photo there.
			page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
			page.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
			page.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, to.centerX(), to.centerY(), 0));
			// select_remove on grid cell 0 unpicks the first photo; since that photo now sits in
			// slot 1, slot 1's crop rectangle becomes empty.
			photos.getChildAt(0).findViewById(R.id.select_remove).performClick();
			Host.pass(300);
			assertTrue(page.getCropRect(1).isEmpty());
			// The page shows the second photo in the first slot.
			Bitmap shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
			page.draw(new Canvas(shown));
			// Exact equality with the second photo's centre shows it now fills the first slot.
			assertEquals(second, shown.getPixel(from.centerX(), from.centerY()));
		} finally {
			// Stopping the server in finally keeps it from running past a failed assertion.
			Host.stopContent(server);
		}
	}
}

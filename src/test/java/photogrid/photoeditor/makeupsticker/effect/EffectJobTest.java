/*
 * Robolectric tests that drive the app's effect flows as a user would. Each flow runs from the
 * home screen through the single-photo selector or picker into the PIP, colour-splash or splash
 * editor. The tests then check pixels, either of the drawn editor view or of the picture handed to
 * the share screen. The pick, openPip, done and tap helpers answer the gallery and press buttons
 * or send touches. The near and shows helpers compare colours with tolerance, because photos go
 * through JPEG. The find and spinning helpers walk the view tree. Tests that need the content
 * server start it first and stop it in a finally block, so a failed assertion never leaves it
 * running.
 */
package photogrid.photoeditor.makeupsticker.effect;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import contentserver.ContentServer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.activity.ColorSplashActivity;
import photogrid.photoeditor.makeupsticker.activity.MySinglePhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.colorsplash.ColorSplashImageView;
import photogrid.photoeditor.makeupsticker.effect.pip.PIPMainActivity;
import photogrid.photoeditor.makeupsticker.effect.pip.PipMaterialManager;
import photogrid.photoeditor.makeupsticker.effect.splash.SplashActivity;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

/** Effects: the effect selector hands the gallery's pick to the PIP editor or the splash editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectJobTest {

	/** Taps the selector's gallery button and answers the system gallery with the photo. */
	private static Intent pick(MySinglePhotoSelectorActivity selector, Uri photo) {
		selector.findViewById(R.id.single_selector_gallery).performClick();
		// The for-result record is kept so the answer below can name the same request; the plain
		// started-activity queue is read separately to check the action.
		ShadowActivity.IntentForResult gallery = shadowOf(selector).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, shadowOf(selector).getNextStartedActivity().getAction());
		shadowOf(selector).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
		// After the result, the next started activity is whatever the selector launched. Its
		// intent is returned unstarted, so callers can check extras or start it themselves.
		return shadowOf(selector).getNextStartedActivity();
	}

	/** Whether the pixel is near the colour, each channel within 40 (the saved JPEG's loss). */
	private static boolean near(int pixel, int color) {
		// Each of red, green and blue must differ by strictly less than 40; alpha is ignored.
		// Example: pixel (230, 20, 10) against pure red gives differences 25, 20 and 10, so it
		// counts as near.
		return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
				&& Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
	}

	/** A 300x200 photo, red above and blue below, so where its parts land tells the window from the backdrop. */
	private static File redAboveBlue() throws Exception {
		// Fill all 200 rows blue, then clip to rows 0..99 and paint red, giving a split at y 100.
		Bitmap halves = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.BLUE);
		Canvas top = new Canvas(halves);
		top.clipRect(0, 0, 300, 100);
		top.drawColor(Color.RED);
		// Same name each call, so each test overwrites the previous file.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "halves.jpg");
		try (OutputStream out = new FileOutputStream(file)) {
			// Quality 95 keeps colours close but not exact, hence the tolerance in near.
			halves.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file;
	}

	@Test
	public void anEffectOpensThePipEditorOnItsTemplateWhoseDoneHandsTheComposedPictureToShareAndWhichListsTheServersFrame() throws Exception {
		// Started before the editor opens, so the server's template can arrive while the test
		// runs.
		ContentServer server = Host.serveContent(Host.CONTENT);
		try {
			PIPMainActivity pip = openPip(Uri.fromFile(redAboveBlue()));

			// It opens on template 2, "Love life": its teal frame round the window at 156..454 x 156..394 of 612.
			View view = pip.findViewById(R.id.pip_view);
			// The pixel coordinates below assume this 320-wide square. The 612-unit template
			// scales by 320/612, so the window 156..454 x 156..394 lands near 82..237 x 82..206.
			// That puts (75, 120) in the teal frame and (160, 100) in the window's red half.
			assertEquals(320, view.getWidth());
			Bitmap shown = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(shown));
			int teal = Color.rgb(77, 182, 172);
			assertTrue(near(shown.getPixel(75, 120), teal));
			assertTrue(near(shown.getPixel(160, 100), Color.RED));

			// Template 4, "The moment", frames 76..536 x 46..506 of 612 in amber.
			AdapterView<?> templates = pip.findViewById(R.id.list_view);
			// Position and id 4 select template 4 without a touch. Its window scales to about
			// 40..280 x 24..265, so x 35 is amber frame and (75, 120) is window.
			templates.performItemClick(null, 4, 4);
			Bitmap saved = done(pip);
			assertEquals(320, saved.getWidth());
			assertEquals(320, saved.getHeight());
			assertTrue(near(saved.getPixel(35, 150), Color.rgb(255, 213, 79)));
			assertTrue(near(saved.getPixel(75, 120), Color.RED));
			assertComposed(saved);

			// After the built-in templates, the server's: its frame4.png is a yellow rim round its window, 80..240 of 320.
			int builtIn = PipMaterialManager.getInstance().getBuiltinPips().size();
			// Wait for the list to grow past the built-ins, then require exactly one added
			// template.
			Host.await(() -> templates.getAdapter().getCount() > builtIn);
			assertEquals(builtIn + 1, templates.getAdapter().getCount());
			templates.performItemClick(null, builtIn, builtIn);
			// Right after the pick a spinner shows; after Host.live(500) it must be gone before
			// Done is pressed.
			assertTrue(spinning(pip.getWindow().getDecorView()));
			Host.live(500);
			assertFalse(spinning(pip.getWindow().getDecorView()));
			Bitmap served = done(pip);
			// The server window spans 80..240, so its middle y is 160: y 110 shows the photo's red
			// half and y 210 its blue half.
			assertTrue(shows(served, 240, 220, 40));
			assertTrue(near(served.getPixel(160, 110), Color.RED));
			assertTrue(near(served.getPixel(160, 210), Color.BLUE));
		} finally {
			Host.stopContent(server);
		}
	}

	/** Opens the PIP editor from the home's effect strip on the photo and waits for it to show. */
	private static PIPMainActivity openPip(Uri photo) throws Exception {
		MainActivityA home = Host.home();
		((ViewGroup) ((ViewGroup) home.findViewById(R.id.effect_horizontal_scroll)).getChildAt(0)).getChildAt(1).performClick();
		PIPMainActivity pip = (PIPMainActivity) Host.start(pick((MySinglePhotoSelectorActivity) Host.next(home), photo));
		// A drawable on the photo button is taken as the sign that the photo has loaded.
		Host.await(() -> ((ImageView) pip.findViewById(R.id.img_icon)).getDrawable() != null);
		return pip;
	}

	/** Taps Done and reads the picture handed to the share screen. */
	private static Bitmap done(PIPMainActivity pip) throws Exception {
		pip.findViewById(R.id.tv_top_bar_done_btn).performClick();
		return Host.shared(pip);
	}

	/** A finger's tap on the screen at the view's centre. */
	private static void tap(Activity activity, View view) {
		// Window coordinates go through the decor view's hit-testing, like a real finger and
		// unlike performClick. Example: a 100x60 view at (20, 400) is tapped at (70, 430).
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down at 0 ms and up at 50 ms make a short press rather than a long one.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		Host.pass(500);
	}

	/** Taps the filter group's header, then its first and second filter, each of which the list then marks. */
	private static void pickFilter(PIPMainActivity pip) throws Exception {
		Host.pass(500);
		BMWBHorizontalListView list = pip.findViewById(R.id.view_classic);
		// The filter list starts hidden; only the header tap should show it.
		assertEquals(View.GONE, list.getVisibility());
		tap(pip, pip.findViewById(R.id.iv_classic));
		// Filters are read from child 1 onward, so at least three children are needed before
		// indexing.
		Host.await(() -> list.getWidth() > 0 && list.getChildCount() > 2);
		assertEquals("AMARO", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getText().toString());
		for (int i = 1; i <= 2; i++) {
			tap(pip, list.getChildAt(i));
			// The cast throws if the marked background is not a plain colour. The message names
			// which of the two taps failed.
			assertEquals("filter " + i, Color.WHITE, ((ColorDrawable) list.getChildAt(i).getBackground()).getColor());
		}
		assertEquals(View.VISIBLE, pip.findViewById(R.id.filter_overlay).getVisibility());
	}

	/** The photo in the window (its halves meeting at y 144) over the backdrop (halves meeting at y 160). */
	private static void assertComposed(Bitmap saved) {
		assertTrue(near(saved.getPixel(160, 130), Color.RED));
		assertTrue(near(saved.getPixel(160, 152), Color.BLUE));
		assertTrue(near(saved.getPixel(10, 152), Color.RED));
		assertTrue(near(saved.getPixel(10, 170), Color.BLUE));
	}

	@Test
	public void thePipPhotosFilterGroupOpensAndItsPickKeepsThePhotoInTheSave() throws Exception {
		PIPMainActivity pip = openPip(Uri.fromFile(redAboveBlue()));
		// Selects the photo's filters; the backdrop test selects the blend tab instead.
		pip.findViewById(R.id.effect_preset_tab).performClick();
		pickFilter(pip);
		// Like keeps the picked filter in the Favorite group, after its original.
		tap(pip, pip.findViewById(R.id.filter_overlay));
		// tap takes the header's on-screen position, so the bar is scrolled back to put the
		// Favorite header where the tap lands.
		pip.findViewById(R.id.filter_group).scrollTo(0, 0); // the bar swiped back to its start
		tap(pip, pip.findViewById(R.id.iv_favorite));
		BMWBHorizontalListView favorites = pip.findViewById(R.id.view_favorite);
		Host.await(() -> favorites.getChildCount() > 1);
		assertEquals("HUDSON", ((TextView) ((ViewGroup) favorites.getChildAt(1)).getChildAt(1)).getText().toString());
		assertComposed(done(pip));
	}

	@Test
	public void theBackdropsFilterGroupOpensAndItsPickKeepsTheBackdropInTheSave() throws Exception {
		PIPMainActivity pip = openPip(Uri.fromFile(redAboveBlue()));
		pip.findViewById(R.id.effect_blend_tab).performClick();
		pickFilter(pip);
		// Gives the backdrop filter time to finish before Done, so the save includes it.
		Host.live(500);
		assertComposed(done(pip));
	}

	@Test
	public void theAdjustTabShowsTheStrengthBarWhoseDragRedrawsTheBackdropAndNoneHidesIt() throws Exception {
		PIPMainActivity pip = openPip(Uri.fromFile(redAboveBlue()));
		SeekBar strength = pip.findViewById(R.id.effect_strength_seek_bar);
		((View) pip.findViewById(R.id.tv_effect_none).getParent()).performClick();
		assertEquals(View.INVISIBLE, strength.getVisibility());
		((View) pip.findViewById(R.id.tv_effect_adjust).getParent()).performClick();
		assertEquals(View.VISIBLE, strength.getVisibility());

		// Drag along the bar's middle from 20% to 90% of its width; the message reports the actual
		// progress if it is too low.
		float y = strength.getHeight() / 2f;
		strength.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, strength.getWidth() * 0.2f, y, 0));
		strength.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, strength.getWidth() * 0.9f, y, 0));
		strength.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, strength.getWidth() * 0.9f, y, 0));
		assertTrue(String.valueOf(strength.getProgress()), strength.getProgress() > 80);
		assertComposed(done(pip));
	}

	@Test
	public void thePipEditorsPhotoButtonPicksAnotherPhotoWhichTheSaveThenShows() throws Exception {
		PIPMainActivity pip = openPip(Uri.fromFile(redAboveBlue()));
		Uri green = Host.addPhotos(Color.GREEN).get(0);
		pip.findViewById(R.id.img_icon).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(pip).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, shadowOf(pip).getNextStartedActivity().getAction());
		shadowOf(pip).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(green));
		// Waits until the shown photo's corner turns green, which proves the new pick replaced the
		// old one.
		Host.await(() -> Color.green(((BitmapDrawable) ((ImageView) pip.findViewById(R.id.img_icon)).getDrawable()).getBitmap().getPixel(5, 5)) > 200);
		Bitmap saved = done(pip);
		// The photo is all green, so both the window (x 160) and the backdrop (x 10) show green at
		// y 152.
		assertTrue(near(saved.getPixel(160, 152), Color.GREEN));
		assertTrue(near(saved.getPixel(10, 152), Color.GREEN));
	}

	@Test
	public void theEffectsEntryAndThePipBannerHandThePickedPhotoToThePipEditor() throws Exception {
		Uri photo = Host.addPhotos(Color.GREEN).get(0);
		MainActivityA home = Host.home();
		home.findViewById(R.id.effects_layout).performClick();
		MySinglePhotoSelectorActivity selector = (MySinglePhotoSelectorActivity) Host.next(home);

		Intent pip = pick(selector, photo);
		assertEquals(PIPMainActivity.class.getName(), pip.getComponent().getClassName());
		// The selector passes the photo as "uri" and index 0, then finishes itself.
		assertEquals(photo, pip.getParcelableExtra("uri"));
		assertEquals(0, pip.getIntExtra("index", -1));
		assertTrue(selector.isFinishing());

		ViewPager banners = home.findViewById(R.id.banner_viewpager);
		banners.findViewById(R.id.banner_image).performClick();
		Bundle info = Host.next(home).getIntent().getBundleExtra("effect_info");
		// The banner hands its own bundle with mode 3 and index 0 instead of a photo.
		assertEquals(3, info.getInt("mode"));
		assertEquals(0, info.getInt("index"));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the editing square is as wide as it
	public void colourSplashFromTheHomePaintsColourBackAndOkHandsThePictureToShare() throws Exception {
		Host.addPhotos(Color.RED);
		MainActivityA home = Host.home();
		home.findViewById(R.id.color_splash_entry).performClick();
		Activity picker = Host.next(home);
		GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
		Host.await(() -> grid.getCount() > 0);
		grid.performItemClick(null, 0, 0);

		ColorSplashActivity editor = (ColorSplashActivity) Host.next(picker);
		ColorSplashImageView canvas = editor.findViewById(R.id.colorSplashImageView);
		Host.await(() -> canvas.getResultBitmap() != null);
		float y = canvas.getHeight() / 2f;
		long time = 0;
		Bitmap screen = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas frame = new Canvas(screen);
		canvas.draw(frame);
		// The screen shows the photo in grey, in the middle of the editing square.
		int shown = screen.getPixel(screen.getWidth() / 2, (int) y);
		// Grey means red and green within 20 of each other, and red below 200, so not the photo's
		// pure red.
		assertTrue(Integer.toHexString(shown), Color.red(shown) < 200 && Math.abs(Color.red(shown) - Color.green(shown)) < 20);
		// The stroke moves from 30% to 70% of the width in ten steps of 4% each, 10 ms apart,
		// along the middle row.
		canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, canvas.getWidth() * 0.3f, y, 0));
		for (int i = 1; i <= 10; i++) {
			canvas.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, canvas.getWidth() * (0.3f + i * 0.04f), y, 0));
			canvas.draw(frame); // the frame the screen draws after each move
		}
		canvas.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, canvas.getWidth() * 0.7f, y, 0));
		Host.pass(100);
		// Undo, which the stroke enables, takes its colour back out; Redo paints it again.
		View undo = editor.findViewById(R.id.color_splash_undu_paint_container);
		assertTrue(undo.isEnabled());
		undo.performClick();
		canvas.draw(frame);
		// Undo must restore the exact pixel drawn before the stroke, not merely a near one.
		assertEquals(shown, screen.getPixel(screen.getWidth() / 2, (int) y));
		View redo = editor.findViewById(R.id.color_splash_redu_paint_container);
		assertTrue(redo.isEnabled());
		redo.performClick();
		canvas.draw(frame);

		editor.findViewById(R.id.color_splash_ok_container).performClick();
		Bitmap saved = Host.shared(editor);
		assertEquals(300, saved.getWidth());
		int red = 0;
		for (int x = 0; x < saved.getWidth(); x++) {
			for (int py = 0; py < saved.getHeight(); py++) {
				int pixel = saved.getPixel(x, py);
				// Strongly red pixels: red above 200 and green below 60.
				red += Color.red(pixel) > 200 && Color.green(pixel) < 60 ? 1 : 0;
			}
		}
		// The stroke brought the photo's red back; the rest stays grey.
		assertTrue(String.valueOf(red), red > 500 && red < 300 * 200 / 2);
		int corner = saved.getPixel(2, 2);
		// The top-left corner, away from the stroke, stays grey.
		assertTrue(Integer.toHexString(corner), Math.abs(Color.red(corner) - Color.green(corner)) < 20);

		editor.findViewById(R.id.color_splash_back_container).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void colourSplashOnAGalleryFileLinkWithASpaceInItsNameStaysOpenAndShowsThePhoto() throws Exception {
		Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		// The space in the name is what the link must carry as %20.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "my photo.jpg");
		try (OutputStream out = new FileOutputStream(file)) {
			red.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		MainActivityA home = Host.home();
		home.findViewById(R.id.color_splash_entry).performClick();
		Activity picker = Host.next(home);
		// Depth-first search finds the first Button in the picker, which must be the Gallery
		// button.
		Button gallery = find(picker.getWindow().getDecorView(), Button.class);
		assertEquals("Gallery", gallery.getText().toString());
		gallery.performClick();
		// The gallery answers with a file link, its space written %20.
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));

		ColorSplashActivity editor = (ColorSplashActivity) Host.next(picker);
		// Neither a load-failure toast nor a finishing editor is accepted.
		assertNotEquals(editor.getString(R.string.loadPicFailure), ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		ColorSplashImageView canvas = editor.findViewById(R.id.colorSplashImageView);
		Host.await(() -> canvas.getResultBitmap() != null);
		Bitmap screen = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.draw(new Canvas(screen));
		// The photo in grey, in the middle of the editing square.
		int shown = screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2);
		// Red above 20 rules out an empty or black canvas, so the photo was actually drawn.
		assertTrue(Integer.toHexString(shown), Color.red(shown) > 20 && Color.red(shown) < 200 && Math.abs(Color.red(shown) - Color.green(shown)) < 20);
	}

	@Test
	public void thePipEditorRedrawnWhileItsBackdropFilterRunsShowsItsFrameThenThePhotoOverTheFilteredBackdrop() throws Exception {
		PIPMainActivity pip = openPip(Uri.fromFile(redAboveBlue()));
		pip.findViewById(R.id.effect_blend_tab).performClick();
		Host.pass(500);
		BMWBHorizontalListView list = pip.findViewById(R.id.view_classic);
		tap(pip, pip.findViewById(R.id.iv_classic));
		Host.await(() -> list.getWidth() > 0 && list.getChildCount() > 2);
		// A finger's tap on the first filter, and a redraw of the screen before the filter's result is back.
		View first = list.getChildAt(1);
		// Left and top are relative to the list, and the events go to the list itself, so these
		// coordinates hit the first filter.
		float x = first.getLeft() + first.getWidth() / 2f;
		float y = first.getTop() + first.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		View view = pip.findViewById(R.id.pip_view);
		Bitmap shown = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		// Drawn at once, before the filter's result, the frame must already show.
		view.draw(new Canvas(shown));
		assertTrue(near(shown.getPixel(75, 120), Color.rgb(77, 182, 172))); // the template's teal frame

		Host.await(() -> {
			// Clearing first keeps pixels from an earlier draw from passing the check.
			shown.eraseColor(Color.TRANSPARENT);
			view.draw(new Canvas(shown));
			return near(shown.getPixel(10, 152), Color.RED);
		});
		// After the filter, the window still shows the photo's red top, and the backdrop splits at
		// y 160.
		assertTrue(near(shown.getPixel(160, 100), Color.RED));
		assertTrue(near(shown.getPixel(10, 152), Color.RED));
		assertTrue(near(shown.getPixel(10, 170), Color.BLUE));
	}

	/**
	 * Pre-order depth-first search: the root itself counts, the first match wins, and null means
	 * no match.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// The instanceof test in the condition ends the loop at once for leaf views.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Whether a loading spinner shows in the view. */
	private static boolean spinning(View view) {
		// Only indeterminate bars count, and isShown also requires every ancestor to be visible.
		if (view instanceof ProgressBar && ((ProgressBar) view).isIndeterminate() && view.isShown()) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (spinning(((ViewGroup) view).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}

	/** Whether the picture has a pixel within 12 of each channel of the colour. */
	private static boolean shows(Bitmap picture, int red, int green, int blue) {
		// Samples every second row and column, a quarter of the pixels, so a one-pixel line on odd
		// coordinates can be missed.
		for (int y = 0; y < picture.getHeight(); y += 2) {
			for (int x = 0; x < picture.getWidth(); x += 2) {
				int c = picture.getPixel(x, y);
				if (Math.abs(Color.red(c) - red) < 12 && Math.abs(Color.green(c) - green) < 12 && Math.abs(Color.blue(c) - blue) < 12) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void theWaterfallsSplashOpensTheSplashEditorWhichListsTheServersSplashAndWhoseSaveHandsTheImageToShare() throws Exception {
		Uri photo = Host.addPhotos(Color.RED).get(0);
		ContentServer server = Host.serveContent(Host.CONTENT);
		try {
			// Permissions are granted before the home starts, so no permission prompt interrupts
			// the flow.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
			MainActivityA home = (MainActivityA) Host.startToHome();
			// The server's waterfall: its fifth item is a splash.
			RecyclerView items = ((ViewGroup) home.findViewById(R.id.main_material_list_container)).getChildAt(0).findViewById(R.id.recyclerView);
			// findViewHolderForAdapterPosition returns null for a position not laid out, hence the
			// scroll and pass first.
			items.scrollToPosition(4);
			Host.pass(100);
			items.findViewHolderForAdapterPosition(4).itemView.performClick();
			MySinglePhotoSelectorActivity selector = (MySinglePhotoSelectorActivity) Host.next(home);

			Intent open = pick(selector, photo);
			assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
			assertEquals(photo, open.getParcelableExtra("uri"));
			assertEquals(0, open.getIntExtra("index", -1));

			SplashActivity splash = Host.start(open);
			ImageView picture = (ImageView) splash.findViewById(R.id.splash_view);
			Host.await(() -> picture.getDrawable() != null);
			assertEquals(300, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
			AdapterView<?> shapes = splash.findViewById(R.id.effect_list);
			// Waits for four shapes, built-in plus server, and then checks that there are exactly
			// four.
			Host.await(() -> shapes.getAdapter().getCount() == 4);
			assertEquals(4, shapes.getAdapter().getCount());
			shapes.performItemClick(null, 2, 2);
			Host.live(500);
			splash.findViewById(R.id.titlebar_record_iv).performClick();
			Bitmap saved = Host.shared(splash);
			assertEquals(300, saved.getWidth());
			assertEquals(200, saved.getHeight());
			// Shape 2 is a circle centred on the photo: red inside it, the photo in grey round it.
			assertTrue(near(saved.getPixel(150, 100), Color.RED));
			for (int corner : new int[] {saved.getPixel(5, 5), saved.getPixel(294, 194)}) {
				// A corner counts as grey when green and blue are near its own red, and red below
				// 200 rules out the photo's red.
				assertTrue(near(corner, Color.rgb(Color.red(corner), Color.red(corner), Color.red(corner))) && Color.red(corner) < 200);
			}

			shapes.performItemClick(null, 3, 3);
			// The server's splash must load behind a spinner that is gone after Host.live(500).
			assertTrue(spinning(splash.getWindow().getDecorView()));
			Host.live(500);
			assertFalse(spinning(splash.getWindow().getDecorView()));
			splash.findViewById(R.id.titlebar_record_iv).performClick();
			// The server's frame4.png is a teal rim round its round window.
			assertTrue(shows(Host.shared(splash), 20, 160, 170));
		} finally {
			Host.stopContent(server);
		}
	}
}

/*
 * Runs the collage flow end to end under Robolectric with native graphics. open() adds
 * plain-coloured photos, picks them in the collage picker and waits for CollageActivity to load
 * them. Each test then drives one tool through its bottom bar item, and save() returns the picture
 * handed to the share screen. Checks read pixels: rounded() snaps each channel to 0 or 255 so JPEG
 * noise does not matter, and colours() walks a view tree collecting the centre colour of every
 * bitmap it shows.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.galmerix.lib.collagelib.LibBMMaskImageViewTouch;
import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/**
 * Collage: from the home's collage entry with photos of plain colours, each tool of the bottom bar as a person uses
 * it, read from the saved picture's pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageJobTest {

	@Test
	public void twoPickedPhotosOpenTheCollageThatShowsBothAndSavesThemSideBySide() throws Exception {
		CollageActivity collage = open(Color.RED, Color.BLUE);
		Set<Integer> shown = new HashSet<>();
		// The set fills as cell bitmaps load. Waiting for two distinct colours means both photos
		// are drawn, not merely that two cells exist.
		Host.await(() -> colours(collage.templateView, shown).size() == 2);
		assertEquals(new HashSet<>(List.of(Color.RED, Color.BLUE)), shown);

		Bitmap saved = save(collage);
		// Comparing sets of the colours at one quarter and three quarters of the width accepts
		// either order. It checks only that each half holds one photo.
		assertEquals(new HashSet<>(List.of(Color.RED, Color.BLUE)), Set.of(colourAt(saved, 0.25f, 0.5f), colourAt(saved, 0.75f, 0.5f)));
	}

	@Test
	public void aFramePickedFromTheFrameBarIsInTheSave() throws Exception {
		CollageActivity collage = open(Color.RED, Color.BLUE);
		tap(collage, R.id.ly_frame);
		AdapterView<?> frames = collage.collageOverlay.findViewById(R.id.list);
		// Position 1 picks the second frame. The confirm button must then apply it before saving.
		frames.performItemClick(null, 1, 1);
		collage.collageOverlay.findViewById(R.id.confirm_button).performClick();

		Bitmap saved = save(collage);
		Bitmap edge = BitmapFactory.decodeStream(collage.getAssets().open("border/border01/l.png"));
		// The frame's left edge art is read from the assets. Its top-left pixel is compared,
		// within 24 per channel, with a pixel two columns in from the saved picture's left edge at
		// mid-height.
		assertNear(edge.getPixel(0, 0), saved.getPixel(2, saved.getHeight() / 2));
		// The photos must still fill the two halves beneath the frame.
		assertEquals(new HashSet<>(List.of(Color.RED, Color.BLUE)), Set.of(colourAt(saved, 0.25f, 0.5f), colourAt(saved, 0.75f, 0.5f)));
	}

	@Test
	// A dp is three pixels here, so the corner's slider value tells dp from pixels.
	@Config(qualifiers = "xxhdpi")
	public void eachLayoutIsAnotherArrangementAndAfterAPickAdjustKeepsItsTurnAndCornerAndClosingItWithoutOkKeepsTheMargin() throws Exception {
		CollageActivity collage = open(Color.RED, Color.BLUE);
		tap(collage, R.id.ly_template);
		// layoutPreviews collects clickable image views with bitmap drawables. For two photos the
		// panel must offer exactly two, and their bitmaps must differ.
		List<ImageView> previews = layoutPreviews(collage.collageOverlay, new ArrayList<>());
		assertEquals(2, previews.size());
		Bitmap first = ((BitmapDrawable) previews.get(0).getDrawable()).getBitmap();
		Bitmap second = ((BitmapDrawable) previews.get(1).getDrawable()).getBitmap();
		assertFalse(first.sameAs(second));
		previews.get(1).performClick();
		// The second layout is picked and confirmed before the adjust panel opens, so the adjust
		// values below apply to it.
		collage.findViewById(R.id.fab_confirm).performClick();
		tap(collage, R.id.ly_adjust);
		((SeekBar) collage.findViewById(R.id.seekbar_brightness)).setProgress(30);
		((SeekBar) collage.findViewById(R.id.seekbar_saturation)).setProgress(20);
		((SeekBar) collage.findViewById(R.id.seekbar_opacity)).setProgress(20);
		collage.findViewById(R.id.fab_confirm).performClick();
		// Reopening the adjust panel after its confirm must show the opacity bar still at 20.
		tap(collage, R.id.ly_adjust);
		assertEquals(20, ((SeekBar) collage.findViewById(R.id.seekbar_opacity)).getProgress());
		// The panel is left through the scale tab, not the confirm button, and the margin set
		// above must still reach the save.
		collage.findViewById(R.id.tab_scale_container).performClick();

		Bitmap saved = save(collage);
		// px converts template view pixels into saved picture pixels. For example, a 1080-wide
		// view saved 2160 wide gives px = 2, so 25 view pixels become 50.
		float px = saved.getWidth() / (float) collage.templateView.getWidth();
		// The picked layout, one photo above the other; 40 px of margin: white 25 px in; the turned cells leave the corner
		// inside the margin white too.
		assertEquals(Color.WHITE, rounded(saved.getPixel(Math.round(25 * px), saved.getHeight() / 4)));
		// The point at 44 view pixels from both edges lies inside the margin near the corner, so
		// it must be white even though the cells are turned.
		assertEquals(Color.WHITE, rounded(saved.getPixel(Math.round(44 * px), Math.round(44 * px))));
		// The picked layout stacks the photos, so they are sampled at a quarter and three quarters
		// of the height rather than the width.
		assertEquals(new HashSet<>(List.of(Color.RED, Color.BLUE)), Set.of(colourAt(saved, 0.5f, 0.25f), colourAt(saved, 0.5f, 0.75f)));
	}

	@Test
	public void aPhotoLongPressedAndDraggedOntoAnotherOrLongPressedThenTappedSwapsWithIt() throws Exception {
		CollageActivity collage = open(Color.RED, Color.BLUE);
		List<View> cells = cells(collage.templateView, new ArrayList<>());
		// Sorting by left edge makes from the left cell and to the right one, so the swap's
		// direction is known.
		cells.sort((a, b) -> a.getLeft() - b.getLeft());
		View from = cells.get(0);
		View to = cells.get(1);
		int left = colours(from, new HashSet<>()).iterator().next();
		int right = colours(to, new HashSet<>()).iterator().next();
		float x = from.getWidth() / 2f;
		float y = from.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		from.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// The 800 ms between the down event and the first move is what makes this touch a long
		// press rather than a pan of the photo.
		Host.pass(800);
		// Events go to from, so toX is the target's centre in from's coordinates: the difference
		// of the left edges plus half the target's width. For example, lefts 0 and 540 with width
		// 540 give toX = 810.
		float toX = to.getLeft() - from.getLeft() + to.getWidth() / 2f;
		// A halfway move comes before the final one, so the drag passes through an intermediate
		// position instead of jumping.
		from.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, (x + toX) / 2, y, 0));
		from.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, y, 0));
		from.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
		collage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// After the release and a back key, from must show the colour that to had before.
		assertEquals(Set.of(right), colours(from, new HashSet<>()));

		// A still long press, lifted, then a tap on the other cell swaps them back.
		down = SystemClock.uptimeMillis();
		from.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		Host.pass(800);
		from.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		down = SystemClock.uptimeMillis();
		// The tap reuses from's centre coordinates, which are local to to and fall at its centre
		// when the two cells are the same size.
		to.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		to.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		Host.pass(500);
		collage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		Bitmap after = save(collage);
		// The two swaps cancel out, so the saved picture has the original left and right colours.
		assertEquals(left, colourAt(after, 0.25f, 0.5f));
		assertEquals(right, colourAt(after, 0.75f, 0.5f));
	}

	@Test
	public void aLabelATagAndATextStripShowOverThePhotosAndAreSaved() throws Exception {
		CollageActivity collage = open(Color.RED, Color.BLUE);
		tap(collage, R.id.ly_label);
		visible(collage.textEditView, EditText.class).setText("Hello");
		click(collage.textEditView, "OK");
		click(collage.textEditView, "OK");
		// others() counts colours other than red and blue in the screen's drawing, so the white
		// text and the cyan handles show up as non-zero counts.
		java.util.Map<Integer, Integer> label = others(shown(collage));
		// The label's white text, selected: its handles show on the screen.
		assertTrue(label.toString(), label.getOrDefault(Color.WHITE, 0) > 0 && label.getOrDefault(Color.CYAN, 0) > 0);

		tap(collage, R.id.ly_snap);
		click(collage.findViewById(R.id.add_text_container), "Aa");
		EditText tag = collage.findViewById(R.id.img_tag);
		tag.setText("Tag");
		// The tag text is set between the Aa and Done taps. Black pixels must then appear on the
		// canvas.
		click(collage.findViewById(R.id.add_text_container), "Done");
		assertTrue(others(shown(collage)).getOrDefault(Color.BLACK, 0) > 0);

		tap(collage, R.id.ly_barrage);
		EditText strip = collage.findViewById(R.id.img_tag);
		strip.setText("Strip");
		strip.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Host.pass(500);
		assertEquals(2, collage.dragSnapView2.getChildCount());

		java.util.Map<Integer, Integer> saved = others(save(collage));
		// The texts are saved; the label's handles are not.
		assertTrue(saved.toString(), saved.getOrDefault(Color.WHITE, 0) > 0 && saved.getOrDefault(Color.BLACK, 0) > 0);
		assertFalse(saved.containsKey(Color.CYAN));
	}

	@Test
	public void aFilterForAllCellsAndOneForACellRunToTheSave() throws Exception {
		CollageActivity collage = open(Color.RED, Color.BLUE);
		tap(collage, R.id.ly_filter);
		pickFilter(collage.collageOverlay);
		// This first pick applies a filter to all cells through the filter bar, which filter_close
		// then closes.
		collage.findViewById(R.id.filter_close).performClick();

		List<View> cells = cells(collage.templateView, new ArrayList<>());
		View cell = cells.get(0);
		long down = SystemClock.uptimeMillis();
		cell.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		cell.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		// A 50 ms tap on the first cell selects it, and item_filter is clicked after that.
		Host.pass(500);
		collage.findViewById(R.id.item_filter).performClick();
		Host.pass(500);
		AdapterView<?> filters = visible(collage.findViewById(R.id.viewSelectorFilter), AdapterView.class);
		// The test waits for more than one child so that position 1 exists before it is clicked.
		Host.await(() -> filters.getChildCount() > 1);
		// Each filter's thumbnail is the bar's preview picture, which the GL stand-in hands back as it is.
		ImageView thumbnail = visible(filters.getChildAt(0), ImageView.class);
		Host.await(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null);
		Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
		// A null thumbnail bitmap is read as 0, so the assertion fails with a message instead of a
		// NullPointerException. The pixel at (60, 60) must match the bar's preview asset.
		assertEquals(BitmapFactory.decodeStream(collage.getAssets().open("filter/mm.jpg")).getPixel(60, 60), shown == null ? 0 : shown.getPixel(60, 60));
		filters.performItemClick(filters.getChildAt(1), 1, 1);
		Host.pass(500);
		collage.findViewById(R.id.hide_filter).performClick();
		Bitmap saved = save(collage);
		// After rounding, both photos must still read as red and blue, so neither filter pushes a
		// channel across the 128 threshold.
		assertEquals(new HashSet<>(List.of(Color.RED, Color.BLUE)), Set.of(colourAt(saved, 0.25f, 0.5f), colourAt(saved, 0.75f, 0.5f)));
	}

	@Test
	public void aStickerPickedFromThePanelShowsOverThePhotosAndIsSaved() throws Exception {
		CollageActivity collage = open(Color.RED, Color.BLUE);
		tap(collage, R.id.ly_sticker);
		AdapterView<?> stickers = visible(collage.findViewById(R.id.overlay_layout), GridView.class);
		// The sticker grid fills after a delay, so the test waits for a child before picking the
		// first one.
		Host.await(() -> stickers.getChildCount() > 0);
		stickers.performItemClick(stickers.getChildAt(0), 0, 0);
		Host.await(() -> collage.templateView.getStickerCount() == 1);
		assertTrue(others(shown(collage)).getOrDefault(Color.GREEN, 0) > 0);
		java.util.Map<Integer, Integer> saved = others(save(collage));
		// The first sticker's green pixels must appear in the save as well as on screen.
		assertTrue(saved.getOrDefault(Color.GREEN, 0) > 0);
		// The sticker's selection (a white border and marks on its handles) is not in the save.
		assertFalse(saved.containsKey(Color.WHITE));
	}

	@Test
	public void aBackgroundPickedFromItsPanelFillsTheMarginInTheSave() throws Exception {
		CollageActivity collage = open(Color.RED, Color.BLUE);
		tap(collage, R.id.ly_adjust);
		((SeekBar) collage.findViewById(R.id.seekbar_saturation)).setProgress(20);
		// Saturation is changed and confirmed before the background panel opens. The corner check
		// below must still see the picked background.
		collage.findViewById(R.id.fab_confirm).performClick();
		tap(collage, R.id.ly_bg);
		ViewGroup list = visible(collage.collageOverlay, RecyclerView.class);
		// header stays -1 when no row shows "Gradient". getChildAt(-1) then returns null and the
		// click throws, failing the test. When more than one row matches, the last one wins.
		int header = -1;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (withText(list.getChildAt(i), "Gradient") != null) header = i;
		}
		list.getChildAt(header).performClick();
		Host.pass(500);
		// Clicking the header first, then the row after it, picks the first entry listed under it.
		list.getChildAt(header + 1).performClick();
		Host.pass(500);
		collage.findViewById(R.id.fab_confirm).performClick();
		Bitmap saved = save(collage);
		int corner = saved.getPixel(3, 3);
		// A white margin would round to 255 in every channel. Green or blue below 230 at (3, 3)
		// shows that the picked background replaced it.
		assertTrue(Integer.toHexString(corner), Color.green(corner) < 230 || Color.blue(corner) < 230);
		assertEquals(new HashSet<>(List.of(Color.RED, Color.BLUE)), Set.of(colourAt(saved, 0.25f, 0.5f), colourAt(saved, 0.75f, 0.5f)));
	}

	/** What the collage canvas shows. */
	static Bitmap shown(CollageActivity collage) {
		// The bitmap takes the template view's laid-out size. A view still at size 0 would make
		// createBitmap throw.
		Bitmap shown = Bitmap.createBitmap(collage.templateView.getWidth(), collage.templateView.getHeight(), Bitmap.Config.ARGB_8888);
		collage.templateView.draw(new Canvas(shown));
		return shown;
	}

	/** The colours of the picture, each channel rounded, other than red and blue, with their counts. */
	static java.util.Map<Integer, Integer> others(Bitmap picture) {
		java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
		// Every second pixel in both directions is read, a quarter of the picture. That is enough
		// to find text and handles while keeping the scan short.
		for (int y = 0; y < picture.getHeight(); y += 2) {
			for (int x = 0; x < picture.getWidth(); x += 2) {
				int c = rounded(picture.getPixel(x, y));
				if (c != Color.RED && c != Color.BLUE) {
					// merge starts a new colour at 1 or adds 1 to its count.
					counts.merge(c, 1, Integer::sum);
				}
			}
		}
		return counts;
	}

	/** The first shown view of the type in the view. */
	static <T extends View> T visible(View view, Class<T> type) {
		// A hidden view ends the search for its whole subtree, so matches inside GONE or INVISIBLE
		// parents are skipped. The search is depth-first and returns the first match in child
		// order.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = visible(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the shown text in the view. */
	static void click(View view, String text) {
		View found = withText(view, text);
		// The check fails with the missing text named, instead of a NullPointerException on the
		// click.
		assertTrue("no " + text, found != null);
		found.performClick();
		Host.pass(500);
	}

	/**
	 * Depth-first search for the first visible TextView whose whole text equals the given string;
	 * it returns null when none matches.
	 */
	static View withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** In the filter bar: opens the classic group on its icon and picks its second filter. */
	static void pickFilter(View bar) throws Exception {
		((View) bar.findViewById(R.id.icon_classic).getParent()).performClick();
		AdapterView<?> list = bar.findViewById(R.id.group_list_classic);
		// The group list fills after a delay. It needs a width and at least two children before
		// position 1 can be clicked.
		Host.await(() -> list.getWidth() > 0 && list.getChildCount() > 1);
		list.performItemClick(list.getChildAt(1), 1, 1);
		Host.pass(500);
	}

	/** Taps the item of the bottom bar that the screen shows. */
	static void tap(CollageActivity collage, int item) {
		// Searching only inside bottom_bar keeps the id from matching a view with the same id
		// elsewhere on the screen.
		collage.findViewById(R.id.bottom_bar).findViewById(item).performClick();
		Host.pass(500);
	}

	/** The layout panel's previews: the pictures that take a tap in its row. */
	static List<ImageView> layoutPreviews(View view, List<ImageView> into) {
		// Only image views that take clicks and hold a BitmapDrawable count, so images with other
		// drawables or no click listener are left out.
		if (view instanceof ImageView && view.hasOnClickListeners() && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			into.add((ImageView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				layoutPreviews(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}

	/** The cells of the collage: the photo views that take touches. */
	static List<View> cells(View view, List<View> into) {
		// A matched view is still searched for children. The order is depth-first, which is why
		// callers sort by position when order matters.
		if (view instanceof LibBMMaskImageViewTouch) {
			into.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				cells(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}

	/** Each channel within 24 of the expected (the save is a JPEG). */
	static void assertNear(int expected, int actual) {
		// The 24 per channel allows for JPEG error; for example, an expected red of 200 accepts
		// 177 to 223.
		assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
				Math.abs(Color.red(expected) - Color.red(actual)) < 24 && Math.abs(Color.green(expected) - Color.green(actual)) < 24
						&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
	}

	/** From the home's collage entry: the album's photos of the given colours picked, the collage opened with them. */
	static CollageActivity open(int... colors) throws Exception {
		// The photos are added before the home opens so the picker's first album holds them.
		List<Uri> photos = Host.addPhotos(colors);
		MainActivityA home = Host.home();
		home.findViewById(R.id.collage_layout).performClick();
		CollagePhotoSelector selector = (CollagePhotoSelector) Host.next(home);
		ListView albums = selector.findViewById(R.id.listView1);
		Host.await(() -> albums.getCount() > 0);
		albums.performItemClick(null, 0, 0);
		// The test waits until the picker's grid exists and has one child per colour.
		Host.await(() -> selector.findViewById(R.id.ry) != null && ((RecyclerView) selector.findViewById(R.id.ry)).getChildCount() == colors.length);
		RecyclerView grid = selector.findViewById(R.id.ry);
		// Each cell shows its photo, filling the cell.
		Host.await(() -> colours(grid, new HashSet<>()).size() == colors.length);
		assertEquals(colors.length, colours(grid, new HashSet<>()).size());
		// Integer division sets the bar: a 300 px cell needs an image view taller than 270.
		assertTrue(grid.getChildAt(0).findViewById(R.id.imgView).getHeight() > grid.getChildAt(0).getHeight() * 9 / 10);
		// Cells are clicked last to first. The set comparison of the started intent's uris below
		// accepts any order.
		for (int i = colors.length - 1; i >= 0; i--) {
			grid.getChildAt(i).performClick();
		}
		selector.findViewById(R.id.btOK).performClick();
		// peekNextStartedActivity leaves the intent recorded, unlike getNextStartedActivity, so it
		// can still be taken afterwards.
		assertEquals(new HashSet<>(strings(photos)), new HashSet<>(shadowOf(selector).peekNextStartedActivity().getStringArrayListExtra("uris")));
		CollageActivity collage = (CollageActivity) Host.next(selector);
		// The collage is ready once the template view counts every photo and the bitmaps field is
		// set.
		Host.await(() -> collage.templateView.imageCount == colors.length && collage.bitmaps != null);
		Host.pass(1000);
		return collage;
	}

	/** The top bar's save: the picture that the share screen is handed. */
	static Bitmap save(CollageActivity collage) throws Exception {
		Host.pass(500);
		collage.findViewById(R.id.ly_share_container).performClick();
		return Host.shared(collage);
	}

	/** The colour, each channel rounded to 0 or 255, at the given fractions of the picture's width and height. */
	static int colourAt(Bitmap picture, float x, float y) {
		// Fractions are scaled by width - 1 and height - 1, so 1.0 maps to the last pixel. For
		// example, 0.25 on a 1001-wide picture reads column 250.
		return rounded(picture.getPixel(Math.round(x * (picture.getWidth() - 1)), Math.round(y * (picture.getHeight() - 1))));
	}

	static int rounded(int pixel) {
		// Channels above 128 become 255 and the rest 0, so each result is one of eight pure
		// colours. A channel at exactly 128 becomes 0.
		return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0, Color.blue(pixel) > 128 ? 255 : 0);
	}

	@Test
	public void thePickersPromoTileShowsTheCachedEntryReportsItAndATapOpensItsLink() throws Exception {
		// Seeds the cached promotion JSON that the picker reads. The assertions fix which field
		// lands in which view: adId is the title, bannerUrl is the description and title is the
		// button.
		RuntimeEnvironment.getApplication().getSharedPreferences("photo_ad_pref", 0).edit().putString("photo_ad_content_json",
				"{\"ad_promote\":[{\"namePrefix\":\"cam\",\"adId\":\"Selfie Cam\",\"title\":\"Get it\",\"bannerUrl\":\"Better selfies\","
						+ "\"description\":\"https://play.google.com/store/apps/details?id=com.example.cam\"}]}").commit();
		// The tile's statistics go to the content server's stand-in.
		ContentServer server = Host.serveContent(Host.CONTENT);
		// The finally block stops the content server whether the assertions pass or fail.
		try {
			MainActivityA home = Host.home();
			home.findViewById(R.id.collage_layout).performClick();
			CollagePhotoSelector selector = (CollagePhotoSelector) Host.next(home);

			View tile = selector.findViewById(R.id.ad_banner);
			assertEquals(View.VISIBLE, tile.getVisibility());
			assertEquals("Selfie Cam", ((TextView) tile.findViewById(R.id.ad_title)).getText().toString());
			assertEquals("Better selfies", ((TextView) tile.findViewById(R.id.ad_des)).getText().toString());
			assertEquals("Get it", ((TextView) tile.findViewById(R.id.install)).getText().toString());
			Host.await(() -> !server.statistics().isEmpty());
			// The test waits for the first report, then requires exactly one, so showing the tile
			// reports once.
			assertEquals(1, server.statistics().size());
			tile.performClick();
			// The tile's click opens a market: uri carrying the same details query as the stored
			// link.
			assertEquals("market://details?id=com.example.cam", shadowOf(selector).getNextStartedActivity().getDataString());
		} finally {
			Host.stopContent(server);
		}
	}

	@Test
	public void backFromOneAlbumThePickerShowsTheOtherAlbumsPhotosInItsGrid() throws Exception {
		// The test expects album 0 to hold the red photo and album 1 the blue one.
		Host.addPhotos(new String[] {"Camera", "Screenshots"}, Color.RED, Color.BLUE);
		MainActivityA home = Host.home();
		home.findViewById(R.id.collage_layout).performClick();
		CollagePhotoSelector selector = (CollagePhotoSelector) Host.next(home);
		ListView albums = selector.findViewById(R.id.listView1);
		Host.await(() -> albums.getCount() == 2);
		albums.performItemClick(null, 0, 0);
		// The test waits for a drawn colour rather than a child count, since a cell's bitmap loads
		// after the cell exists.
		Host.await(() -> selector.findViewById(R.id.ry) != null && !colours(selector.findViewById(R.id.ry), new HashSet<>()).isEmpty());
		RecyclerView grid = selector.findViewById(R.id.ry);
		assertEquals(Set.of(Color.RED), colours(grid, new HashSet<>()));

		// The title bar's back returns to the album list; the other album's cell then shows its photo.
		selector.findViewById(R.id.back_container).performClick();
		Host.pass(500);
		assertEquals(View.VISIBLE, albums.getVisibility());
		albums.performItemClick(null, 1, 1);
		// The same grid is reused after going back. It must now show only blue, so no red cell
		// from the first album remains.
		Host.await(() -> !colours(grid, new HashSet<>()).isEmpty());
		assertEquals(Set.of(Color.BLUE), colours(grid, new HashSet<>()));
	}

	/**
	 * Uris become strings so they can be compared with the intent's string list extra.
	 */
	private static List<String> strings(List<Uri> uris) {
		List<String> result = new ArrayList<>();
		for (Uri uri : uris) {
			result.add(uri.toString());
		}
		return result;
	}

	/** The colours, each channel rounded, at the middle of the photos that the view's cells show (a cell whose picture is detached or recycled shows none yet). */
	private static Set<Integer> colours(View view, Set<Integer> into) {
		if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			Bitmap photo = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
			// A missing or recycled bitmap adds nothing, and the walk returns before checking this
			// view for children.
			if (photo == null || photo.isRecycled()) {
				return into;
			}
			// Only the centre pixel is read, so edges and borders of a photo do not change its
			// colour.
			int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
			into.add(rounded(pixel));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				colours(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}
}

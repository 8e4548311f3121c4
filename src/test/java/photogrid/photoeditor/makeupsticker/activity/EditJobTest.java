/*
 * Drives the photo editor end to end in Robolectric through the Host helpers. Each test adds a
 * photo split red and blue, walks from the home's edit entry through the selector into
 * SquareActivity, and uses one tool. It then taps save and checks the bitmap handed to share by
 * its size and the colours of chosen pixels. The static helpers below open the editor, save, and
 * read views and pixels; they are package-visible and MakeUpJobTest also uses them. Colour checks
 * allow a per-channel tolerance rather than exact values, and Host.pass or Host.await sits between
 * steps whose next check depends on work that follows a tap.
 */
package photogrid.photoeditor.makeupsticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.List;

import org.galmerix.lib.filter.gpu.adjust.ContrastFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/**
 * Edit: the home's edit entry, the photo grid, the square editor showing the pick, and its save handing over to share;
 * the editor's tools whose result is in the saved picture (background, crop, beauty hub, filter, text, sticker), and those that
 * draw through GPUImage (here its GL stand-in, which hands the picture back as it was given): adjust, tone curve, body shaper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditJobTest {

	@Test
	public void thePickedPhotoOpensInTheEditorWhoseSaveHandsTheSavedImageToShare() throws Exception {
		// Host.halves builds the two-colour picture; the first Uri of the returned list is the one
		// the selector's first pick must hand on, as the edit intent's extras are checked against
		// it.
		List<Uri> photos = Host.addPhotos(Host.halves(Color.RED, Color.BLUE));
		MainActivityA home = Host.home();
		home.findViewById(R.id.edit_picture_layout).performClick();
		SinglePhotoSelectorActivity selector = (SinglePhotoSelectorActivity) Host.next(home);
		Host.pickFirstPhoto(selector);
		// peekNextStartedActivity reads the intent without taking it off the queue; both extras,
		// "uri" and "SelectPicturePath2", must carry the same photo, and the selector must be
		// finishing.
		Intent edit = shadowOf(selector).peekNextStartedActivity();
		assertEquals(photos.get(0), edit.getParcelableExtra("uri"));
		assertEquals(photos.get(0), edit.getParcelableExtra("SelectPicturePath2"));
		assertTrue(selector.isFinishing());

		SquareActivity square = (SquareActivity) Host.next(selector);
		// shown returns null until the canvas ImageView has a drawable, so the wait ends once the
		// photo is loaded; its width must then be the photo's full 300 pixels.
		Host.await(() -> shown(square) != null);
		assertEquals(300, shown(square).getWidth());
		square.findViewById(R.id.square_to_finish).performClick();
		Host.pass(500);
		// The screenshot covers the whole decor view, so each sample's y adds the area's window
		// offset at[1]; x samples a quarter and three quarters of the area's width, one inside
		// each half of the photo.
		View area = square.findViewById(R.id.layout_square);
		int[] at = new int[2];
		area.getLocationInWindow(at);
		Bitmap seen = screen(square.getWindow().getDecorView());
		assertColour(Color.RED, seen, area.getWidth() / 4, at[1] + area.getHeight() / 2);
		assertColour(Color.BLUE, seen, area.getWidth() * 3 / 4, at[1] + area.getHeight() / 2);

		// Sampling near each corner and at columns 140 and 160, ten either side of the 150 split,
		// shows the full 300x200 photo was saved with red on the left and blue on the right.
		Bitmap saved = save(square);
		assertEquals(300, saved.getWidth());
		assertEquals(200, saved.getHeight());
		assertColour(Color.RED, saved, 5, 5);
		assertColour(Color.RED, saved, 140, 195);
		assertColour(Color.BLUE, saved, 160, 5);
		assertColour(Color.BLUE, saved, 295, 195);
	}

	@Test
	public void aFilterGroupOpensOnItsIconAndItsPickReachesTheSave() throws Exception {
		SquareActivity square = openEditor();
		// The filter bar opens with the Classic group's item list GONE; a tap on the icon's parent
		// row is what opens it.
		square.findViewById(R.id.iv_filter).performClick();
		Host.pass(500);
		View group = square.findViewById(R.id.icon_classic);
		BMWBHorizontalListView list = square.findViewById(R.id.group_list_classic);
		assertEquals(View.GONE, list.getVisibility());
		((View) group.getParent()).performClick();
		// Child 1 is read, so the list must be laid out with at least two children; the second
		// child of that item's layout is the TextView holding the filter's name.
		Host.await(() -> list.getWidth() > 0 && list.getChildCount() > 1);
		TextView label = (TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(1);
		assertEquals("AMARO", label.getText().toString());
		// Position and id are both 1, the AMARO entry; filter_close becoming visible shows a
		// filter is now in use.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Host.pass(500);
		assertEquals(View.VISIBLE, square.findViewById(R.id.filter_close).getVisibility());

		Bitmap saved = save(square);
		assertColour(Color.RED, saved, 75, 100);
		assertColour(Color.BLUE, saved, 225, 100);
	}

	@Test
	public void aSecondTapOnTheFilterToolClosesItsBar() throws Exception {
		SquareActivity square = openEditor();
		View filter = square.findViewById(R.id.iv_filter);
		filter.performClick();
		Host.pass(500);
		// After the first tap the Classic icon is shown; after the second, findViewById returns
		// null for it, so the bar's views are gone from the tree, not only hidden.
		assertTrue(square.findViewById(R.id.icon_classic).isShown());

		filter.performClick();
		Host.pass(500);
		assertNull("the filter bar is still open", square.findViewById(R.id.icon_classic));
	}

	@Test
	public void aGradientBackgroundShowsAroundThePhotoAndIsInTheSquareSaveAndTheMosaicReplacesIt() throws Exception {
		SquareActivity square = openEditor();
		// Background tool, then its gradient group; swatch 1 is picked from the list once it has
		// at least two children, then confirmed.
		square.findViewById(R.id.btn_bg).performClick();
		Host.pass(500);
		square.findViewById(R.id.bg_group).performClick();
		Host.pass(500);
		BMWBHorizontalListView swatches = square.findViewById(R.id.horizontalListView1);
		Host.await(() -> swatches.getChildCount() > 1);
		swatches.performItemClick(swatches.getChildAt(1), 1, 1);
		square.findViewById(R.id.btn_confirm).performClick();
		Host.pass(1000);
		Bitmap shown = screen(square.findViewById(R.id.ding));
		// Row 5 at mid-width must lie in the background: an opaque colour other than white, kept
		// as band to compare with the save.
		int band = shown.getPixel(shown.getWidth() / 2, 5);
		assertTrue(String.format("#%08x", band), band != Color.WHITE && Color.alpha(band) == 255);

		// The square save of the 300x200 photo is 300x300, so the extra height is background;
		// (150, 10) must match band, while row 150 holds the photo's two halves.
		Bitmap saved = save(square);
		assertEquals(300, saved.getWidth());
		assertEquals(300, saved.getHeight());
		assertColour(band, saved, 150, 10);
		assertColour(Color.RED, saved, 75, 150);
		assertColour(Color.BLUE, saved, 225, 150);

		square.onResume();
		square.findViewById(R.id.btn_bg).performClick();
		Host.pass(500);
		// The mosaic group needs no swatch; OK is the topmost shown view reading OK, as withText
		// returns it.
		square.findViewById(R.id.mosica_group).performClick();
		Host.pass(500);
		withText(square.getWindow().getDecorView(), "OK").performClick();
		Host.pass(1000);
		// The mosaic is made of the photo: its top left tile is the photo's red where the gradient was, its tiles sharp in the middle.
		Bitmap mosaic = screen(square.findViewById(R.id.ding));
		assertColour(Color.RED, mosaic, 5, 5);
		// Three pixels either side of mid-width on row 5 give red then blue, so the mosaic's tiles
		// split where the photo's halves do.
		assertColour(Color.RED, mosaic, mosaic.getWidth() / 2 - 3, 5);
		assertColour(Color.BLUE, mosaic, mosaic.getWidth() / 2 + 3, 5);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, four times wider than the square picture
	public void cropAt1To1GivesASquareOfTheMiddle() throws Exception {
		// Size tool, then tool_view_8; the 1:1 label's parent row is the item that takes the tap,
		// and OK applies the crop.
		SquareActivity square = openEditor();
		square.findViewById(R.id.btn_size).performClick();
		Host.pass(500);
		square.findViewById(R.id.tool_view_8).performClick();
		Host.pass(500);
		View crop = withText(square.getWindow().getDecorView(), "1:1");
		((View) crop.getParent()).performClick();
		withText(square.getWindow().getDecorView(), "OK").performClick();
		Host.pass(1000);

		// A 1:1 crop of the 300x200 photo keeps its 200 height and the middle 200 columns, 50 to
		// 249, so the split at 150 falls at 100: column 90 is red, 110 blue, and the corners keep
		// their halves.
		Bitmap saved = save(square);
		assertEquals(200, saved.getWidth());
		assertEquals(200, saved.getHeight());
		assertColour(Color.RED, saved, 90, 100);
		assertColour(Color.BLUE, saved, 110, 100);
		assertColour(Color.RED, saved, 2, 2);
		assertColour(Color.BLUE, saved, 197, 197);
	}

	@Test
	public void theBeautyHubsStretchMakesTheSavedPictureTaller() throws Exception {
		// Stretch at full strength: the first shown SeekBar is set to 100, applied in its own bar
		// with Apply and then in the beauty hub.
		SquareActivity square = openEditor();
		square.findViewById(R.id.iv_beauty).performClick();
		Host.pass(500);
		square.findViewById(R.id.beaut_function_bar_stretch_btn).performClick();
		Host.pass(500);
		View root = square.getWindow().getDecorView();
		first(root, SeekBar.class).setProgress(100);
		withText(root, "Apply").performClick();
		square.findViewById(R.id.beauty_fun_apply_button).performClick();
		Host.pass(1000);

		// The width stays 300 while the height goes from 200 to 230; red is still at the lower
		// left (75, 225) and blue at the top right (225, 5).
		Bitmap saved = save(square);
		assertEquals(300, saved.getWidth());
		assertEquals(230, saved.getHeight());
		assertColour(Color.RED, saved, 75, 225);
		assertColour(Color.BLUE, saved, 225, 5);
	}

	@Test
	public void aTextAddedThenEditedToAnotherFontAndColourIsInTheSave() throws Exception {
		SquareActivity square = openEditor();
		square.findViewById(R.id.btn_edit).performClick();
		Host.pass(500);
		// The add button must be visible before it is tapped; the text editor then takes WWWW with
		// colour swatch 5 and font 1.
		assertTrue(square.findViewById(R.id.add_text_button).isShown());
		square.findViewById(R.id.add_text_button).performClick();
		Host.pass(500);
		View root = square.getWindow().getDecorView();
		first(root, EditText.class).setText("WWWW");
		pickTextColourAndFont(root, 5, 1);

		View layer = square.findViewById(R.id.instaSticker);
		// Two taps 100 ms apart at the sticker layer's centre, each an ACTION_DOWN then an
		// ACTION_UP 10 ms later; afterwards the first shown EditText must again read WWWW, so the
		// taps reopened the text just placed.
		for (int tap = 0; tap < 2; tap++) {
			long time = 1000 + tap * 100;
			layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layer.getWidth() / 2f, layer.getHeight() / 2f, 0));
			layer.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, layer.getWidth() / 2f, layer.getHeight() / 2f, 0));
		}
		Host.pass(500);
		assertEquals("WWWW", first(root, EditText.class).getText().toString());
		// The edit chooses swatch 3 and font 2 in place of 5 and 1.
		pickTextColourAndFont(root, 3, 2);

		Bitmap saved = save(square);
		// The save must hold more than 30 pixels near one colour and none near the other, each
		// measured with count's per-channel tolerance.
		assertTrue(count(saved, 0xFFFB8C00) > 30);
		assertEquals(0, count(saved, 0xFF43A047));
	}

	@Test
	public void adjustSetsTheChosenValueOnThePictureAndOkKeepsIt() throws Exception {
		SquareActivity square = openEditor();
		// The canvas bitmap before adjusting is kept so a new bitmap can be told apart afterwards.
		Bitmap before = shown(square);
		square.findViewById(R.id.iv_adjust).performClick();
		ViewGroup modes = square.findViewById(R.id.res_image_layout);
		// The adjust bar has seven mode views; mode 1's seekbar starts at 50 before it is moved to
		// 80.
		assertEquals(7, modes.getChildCount());
		modes.getChildAt(1).performClick();
		SeekBar bar = square.findViewById(R.id.square_adjust_seekbar);
		assertEquals(50, bar.getProgress());
		bar.setProgress(80);

		// The canvas draws the photo through the adjust group, now holding contrast 0.5 + 80/100.
		GPUImageFilterGroup group = (GPUImageFilterGroup) square.canvasView.getCurAdjustFilter();
		// With no ContrastFilter in the group, contrast stays null and the float cast in the
		// assert throws; with several, the last one's value is read.
		Object contrast = null;
		for (GPUImageFilter filter : group.getFilters()) {
			if (filter instanceof ContrastFilter) {
				contrast = ReflectionHelpers.getField(filter.getRenderFilter(), "contrast");
			}
		}
		assertEquals(1.3f, (float) contrast, 1e-6f);
		assertNotSame(before, shown(square));
		assertColour(Color.RED, shown(square), 75, 100);
		// OK closes the adjust bar, after which its seekbar is no longer in the tree.
		square.findViewById(R.id.square_button_right).performClick();
		assertNull(square.findViewById(R.id.square_adjust_seekbar));
		assertSavesThePhoto(square);
	}

	@Test
	public void theToneCurveShowsTheTappedChannelAndApplyPutsItsPictureOnTheCanvas() throws Exception {
		SquareActivity square = openEditor();
		Bitmap before = shown(square);
		square.findViewById(R.id.iv_curve).performClick();
		// Tapping the red channel makes its indicator VISIBLE and the RGB indicator INVISIBLE.
		square.findViewById(R.id.red_channel).performClick();
		assertEquals(View.VISIBLE, square.findViewById(R.id.red_channel_indicator).getVisibility());
		assertEquals(View.INVISIBLE, square.findViewById(R.id.rgb_channel_indicator).getVisibility());

		square.findViewById(R.id.btn_apply).performClick();
		// The wait is for a different bitmap on the canvas; by then the apply button must be gone.
		Host.await(() -> shown(square) != before);
		assertNull(square.findViewById(R.id.btn_apply));
		assertNotSame(before, shown(square));
		assertColour(Color.RED, shown(square), 75, 100);
		assertSavesThePhoto(square);
	}

	@Test
	public void theBeautyHubsBodyShaperAppliesThroughTheHubToTheCanvas() throws Exception {
		SquareActivity square = openEditor();
		Bitmap before = shown(square);
		square.findViewById(R.id.iv_beauty).performClick();
		square.findViewById(R.id.beaut_function_bar_shaper_btn).performClick();
		// The shaper's confirm fills select_photo_image with its result; the wait ends when the
		// confirm control leaves the tree.
		square.findViewById(R.id.ly_confirm).performClick();
		ImageView preview = square.findViewById(R.id.select_photo_image);
		Host.await(() -> square.findViewById(R.id.ly_confirm) == null);
		Bitmap shaped = ((BitmapDrawable) preview.getDrawable()).getBitmap();
		assertNotSame(before, shaped);
		assertColour(Color.RED, shaped, 75, 100);

		// The hub's apply removes the preview and puts that same bitmap instance on the canvas,
		// which assertSame checks.
		square.findViewById(R.id.beauty_fun_apply_button).performClick();
		assertNull(square.findViewById(R.id.select_photo_image));
		assertSame(shaped, shown(square));
		assertSavesThePhoto(square);
	}

	/** The picture the editor's canvas shows. */
	private static Bitmap shown(SquareActivity square) {
		// The canvas picture is child 2 of the ding layout; a null drawable gives null so callers
		// can poll until the photo is loaded, and any drawable that is not a FastBitmapDrawable
		// makes the cast throw.
		ImageView picture = (ImageView) ((ViewGroup) square.findViewById(R.id.ding)).getChildAt(2);
		return picture.getDrawable() == null ? null : ((FastBitmapDrawable) picture.getDrawable()).getBitmap();
	}

	/** Saves, a moment after the last tap: the share screen is handed the 300x200 photo, red on the left and blue on the right. */
	private static void assertSavesThePhoto(SquareActivity square) throws InterruptedException {
		Host.pass(500);
		Bitmap saved = save(square);
		assertEquals(300, saved.getWidth());
		assertEquals(200, saved.getHeight());
		assertColour(Color.RED, saved, 75, 100);
		assertColour(Color.BLUE, saved, 225, 100);
	}

	/** In the open text editor: the colour and the font at these places, then OK. */
	static void pickTextColourAndFont(View root, int colour, int font) {
		// Color is tapped and its label looked up again; the swatch row is the first shown
		// HorizontalScrollView under the label's grandparent, and colour indexes the children of
		// that row's only child from 0.
		withText(root, "Color").performClick();
		Host.pass(100);
		ViewGroup swatches = (ViewGroup) ((ViewGroup) first((View) withText(root, "Color").getParent().getParent(), HorizontalScrollView.class)).getChildAt(0);
		swatches.getChildAt(colour).performClick();
		withText(root, "Font").performClick();
		Host.pass(100);
		((ViewGroup) withText(root, "Abc").getParent()).getChildAt(font).performClick();
		withText(root, "OK").performClick();
		Host.pass(1000);
	}

	@Test
	public void aStickerFromTheBuiltInGroupsIsInTheSave() throws Exception {
		SquareActivity square = openEditor();
		square.findViewById(R.id.iv_sticker).performClick();
		View root = square.getWindow().getDecorView();
		// Both built-in group names, Bright and Dark, must be on screen before the Bright group's
		// first sticker is placed.
		Host.await(() -> withText(root, "Bright") != null && withText(root, "Dark") != null);
		assertTrue(withText(root, "Bright") != null && withText(root, "Dark") != null);
		pickFirstSticker(root, R.id.sticker_tabs, R.id.sticker_pages, "Bright");

		Bitmap saved = save(square);
		// The photo is only red and blue, and neither lies within count's tolerance of this
		// colour, so the more than 100 pixels near it must come from the sticker.
		assertTrue(count(saved, 0xFF00C853) > 100);
	}

	/** In a sticker panel: taps the group's tab, then the first sticker of the page that shows. */
	static void pickFirstSticker(View root, int tabs, int pages, String group) throws InterruptedException {
		AdapterView<?> tabList = root.findViewById(tabs);
		// Each tab item is a BMWBRes; the one whose name equals group gets an item click with a
		// null view, position and id i.
		for (int i = 0; i < tabList.getCount(); i++) {
			if (group.equals(((BMWBRes) tabList.getItemAtPosition(i)).getName())) {
				tabList.performItemClick(null, i, i);
			}
		}
		Host.pass(500);
		ViewPager pager = root.findViewById(pages);
		GridView page = null;
		// Of the pager's children, the page kept is the last non-empty GridView whose first item
		// is named group plus 0, Bright0 for Bright; such a page must exist, or shown is null when
		// the wait polls it.
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView grid = (GridView) pager.getChildAt(i);
			page = grid.getCount() > 0 && (group + "0").equals(((BMWBRes) grid.getItemAtPosition(0)).getName()) ? grid : page;
		}
		GridView shown = page;
		Host.await(() -> shown.getChildCount() > 0);
		// The first sticker cell is clicked once the grid has a child view.
		shown.performItemClick(shown.getChildAt(0), 0, 0);
		Host.pass(1000);
	}

	/** The view as it is drawn on the screen. */
	static Bitmap screen(View view) {
		// Bitmap.createBitmap throws for a zero width or height, so the view must already be laid
		// out; draw paints it and its children from the view's own top left.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** How many pixels of the picture are near the colour. */
	static int count(Bitmap picture, int colour) {
		// Each channel must differ by under 40 on its own: against Color.RED (255, 0, 0) a pixel
		// (230, 20, 10) counts and (200, 0, 0) does not, its red being 55 off. Every pixel is
		// read, width times height getPixel calls.
		int n = 0;
		for (int y = 0; y < picture.getHeight(); y++) {
			for (int x = 0; x < picture.getWidth(); x++) {
				int p = picture.getPixel(x, y);
				if (Math.abs(Color.red(p) - Color.red(colour)) < 40 && Math.abs(Color.green(p) - Color.green(colour)) < 40
						&& Math.abs(Color.blue(p) - Color.blue(colour)) < 40) {
					n++;
				}
			}
		}
		return n;
	}

	/** The first shown view of the type under the root. */
	static <T extends View> T first(View root, Class<T> type) {
		// Depth first, parent before children: a root that is INVISIBLE or GONE hides its whole
		// subtree, a root of the type is returned before its children are searched, and null means
		// no shown match.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = first(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The last shown text with the words under the root: the one on top. */
	static View withText(View root, String text) {
		// Unlike first, the whole tree is walked and each later match replaces an earlier one, so
		// the match in the last child, drawn over its siblings, wins; the text must be equal in
		// full, and a root that is not VISIBLE returns null for its subtree.
		View found = null;
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			found = root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View inner = withText(((ViewGroup) root).getChildAt(i), text);
				found = inner != null ? inner : found;
			}
		}
		return found;
	}

	/** From the home's edit entry to the editor showing a photo, its left half red and its right half blue. */
	static SquareActivity openEditor() throws Exception {
		// Same route as the first test without its checks; the photo is added before the home
		// opens so the selector lists it.
		Host.addPhotos(Host.halves(Color.RED, Color.BLUE));
		MainActivityA home = Host.home();
		home.findViewById(R.id.edit_picture_layout).performClick();
		Activity selector = Host.next(home);
		Host.pickFirstPhoto(selector);
		SquareActivity square = (SquareActivity) Host.next(selector);
		Host.await(() -> shown(square) != null);
		// Returns right after tapping square_to_finish; each caller waits or taps on from there.
		square.findViewById(R.id.square_to_finish).performClick();
		return square;
	}

	/** Taps save and reads the picture that share is handed. */
	static Bitmap save(Activity editor) throws InterruptedException {
		// R.id.iv_right is the square editor's save; MakeUpJobTest passes its own button id to the
		// other overloads.
		return save(editor, R.id.iv_right);
	}

	static Bitmap save(Activity editor, int button) throws InterruptedException {
		return save(editor, editor.findViewById(button));
	}

	/** Taps the button and reads the picture that share is handed. */
	static Bitmap save(Activity editor, View button) throws InterruptedException {
		button.performClick();
		return Host.shared(editor);
	}

	/** The pixel is near the colour, as a JPEG keeps it. */
	static void assertColour(int colour, Bitmap picture, int x, int y) {
		int pixel = picture.getPixel(x, y);
		// The failure message gives the pixel as #aarrggbb with its coordinates; the per-channel
		// test is the same as count's.
		assertTrue(String.format("#%08x at %d,%d", pixel, x, y), Math.abs(Color.red(pixel) - Color.red(colour)) < 40
				&& Math.abs(Color.green(pixel) - Color.green(colour)) < 40 && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40);
	}
}

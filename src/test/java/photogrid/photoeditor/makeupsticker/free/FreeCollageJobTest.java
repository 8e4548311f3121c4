/*
 * Opens the freestyle collage from the home screen with album photos of plain colours, then checks
 * the result by counting matching pixels, either on the canvas drawn into an offscreen bitmap
 * (shown) or in the picture that save hands on. Every test calls open first, acts through clicks
 * and dispatched touches, and waits with Host.pass or Host.await between steps so the screen can
 * catch up. The count and find helpers sample every second pixel each way and compare each colour
 * channel against a tolerance. The list helper walks a view tree for the first visible
 * AdapterView, and panel takes the newest panel.
 */
package photogrid.photoeditor.makeupsticker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/**
 * Free collage: from the home's freestyle entry with two photos of plain colours, the prints, the common bar's frame and
 * background, and the per-piece bar, read from the saved picture's pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageJobTest {

	@Test
	public void twoPickedPhotosBecomeThePrintsOfTheFreeCollageAndOfItsSave() throws Exception {
		FreeCollageActivity free = open(Color.RED, Color.BLUE);
		// Two colours are passed to open, so the canvas must hold two pieces.
		assertEquals(2, free.freeView.getStickerFreeCount());

		Bitmap saved = save(free);
		// Tolerance 40 against Color.RED (255, 0, 0): a pixel of (230, 20, 10) counts, but (200,
		// 0, 0) does not, because 55 is not below 40.
		assertTrue(count(saved, Color.RED, 40) > 0);
		assertTrue(count(saved, Color.BLUE, 40) > 0);
	}

	@Test
	public void aPickedFrameBackgroundAndStickerShowAndAreSaved() throws Exception {
		FreeCollageActivity free = open(Color.RED, Color.BLUE);
		free.findViewById(R.id.item_frame).performClick();
		Host.pass(500);
		// The frame panel is the one the click just added, so it is the last child of
		// panelContainer.
		AdapterView<?> frames = list(panel(free));
		assertEquals(10, frames.getAdapter().getCount());
		// A null view with position 1 and id 1 picks the second frame, which the test pairs with
		// border_1.png.
		frames.performItemClick(null, 1, 1);
		Host.pass(500);
		// The reference colour is the asset's pixel at (2, 2), and the canvas needs only one
		// sampled pixel within 29 of it on each channel.
		int frame = asset(free, "free_border/border_1.png").getPixel(2, 2);
		assertTrue(count(shown(free), frame, 30) > 0);
		free.findViewById(R.id.commonBarClose).performClick();
		Host.pass(500);
		// With the common bar closed, the tool row's background entry shows again.
		assertTrue(free.findViewById(R.id.item_bg).isShown());

		free.findViewById(R.id.item_bg).performClick();
		Host.pass(500);
		AdapterView<?> backgrounds = list(panel(free));
		assertEquals(19, backgrounds.getAdapter().getCount());
		backgrounds.performItemClick(null, 2, 2);
		Host.pass(500);
		// Position 2 in the background list is paired with bg_3.jpg.
		int background = asset(free, "free_bg/bg_3.jpg").getPixel(2, 2);
		assertTrue(count(shown(free), background, 30) > 0);
		free.findViewById(R.id.commonBarClose).performClick();
		Host.pass(500);

		free.findViewById(R.id.item_sticker).performClick();
		// The sticker pages fill in later. list returns null while a view is hidden, so the null
		// checks must come before getChildCount.
		Host.await(() -> free.findViewById(R.id.sticker_pages) != null && list(free.findViewById(R.id.sticker_pages)) != null
				&& list(free.findViewById(R.id.sticker_pages)).getChildCount() > 0);
		// A second tap on the tool keeps its panel open.
		free.findViewById(R.id.item_sticker).performClick();
		assertTrue(free.findViewById(R.id.sticker_pages).isShown());
		AdapterView<?> stickers = list(free.findViewById(R.id.sticker_pages));
		// Unlike the frame and background picks, this passes the real first child view.
		stickers.performItemClick(stickers.getChildAt(0), 0, 0);
		Host.pass(500);
		Bitmap picked = asset(free, "sticker/g1/1.png");
		// Sampled at the sticker's centre: a 100×80 image is read at (50, 40).
		int sticker = picked.getPixel(picked.getWidth() / 2, picked.getHeight() / 2);

		Bitmap saved = save(free);
		// The saved picture must carry the frame, the background, the sticker and both photos.
		assertTrue(count(saved, frame, 30) > 0);
		assertTrue(count(saved, background, 30) > 0);
		assertTrue(count(saved, sticker, 30) > 0);
		assertTrue(count(saved, Color.RED, 40) > 0 && count(saved, Color.BLUE, 40) > 0);
	}

	@Test
	public void thePieceBarsOkBringsItsToolsBackItsFilterRunsToTheSaveAndOkKeepsThePiece() throws Exception {
		FreeCollageActivity free = open(Color.RED, Color.BLUE);
		// The canvas is captured once before any touch, and the blue piece's position is later
		// found in this same capture.
		Bitmap shown = shown(free);
		// find returns the centroid of the red pixels, where the tap lands.
		int[] red = find(shown, Color.RED);
		long down = SystemClock.uptimeMillis();
		// A tap is a down and an up at the same point 50 ms apart, dispatched straight to the
		// canvas view.
		free.freeView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, red[0], red[1], 0));
		free.freeView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, red[0], red[1], 0));
		Host.pass(500);
		View filter = free.findViewById(R.id.need_filter_button);
		assertTrue(filter.isShown());
		filter.performClick();
		Host.pass(500);
		// Once tapped, the filter button hides while the filter tools are open.
		assertFalse(filter.isShown());
		((View) free.findViewById(R.id.icon_classic).getParent()).performClick();
		AdapterView<?> filters = free.findViewById(R.id.group_list_classic);
		// Wait for layout and at least two items, since item 1 is the one picked.
		Host.await(() -> filters.getWidth() > 0 && filters.getChildCount() > 1);
		filters.performItemClick(filters.getChildAt(1), 1, 1);
		Host.pass(500);
		// The first press closes the filter tools and brings the filter button back. The second
		// press closes the piece bar.
		free.findViewById(R.id.toggle_bar_button).performClick();
		Host.pass(500);
		assertTrue(filter.isShown());
		free.findViewById(R.id.toggle_bar_button).performClick();
		Host.pass(500);
		// The blue piece tapped and its bar's OK pressed straight away: the piece stays.
		int[] blue = find(shown, Color.BLUE);
		// The same down time is reused, with later event times, for the new tap.
		free.freeView.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_DOWN, blue[0], blue[1], 0));
		free.freeView.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, blue[0], blue[1], 0));
		Host.pass(500);
		free.findViewById(R.id.toggle_bar_button).performClick();
		Host.pass(500);

		Bitmap saved = save(free);
		// After the filter on the red piece, both colours must still match within 40.
		assertTrue(count(saved, Color.RED, 40) > 0 && count(saved, Color.BLUE, 40) > 0);
	}

	@Test
	public void aPinchedPrintLeftToItsSecondFingerMovesWithThatFingerWithoutAJump() throws Exception {
		FreeCollageActivity free = open(Color.RED, Color.BLUE);
		// The red centroid before the gesture is the point all fingers are placed from.
		int[] before = find(shown(free), Color.RED);
		float x = before[0];
		float y = before[1];
		long down = SystemClock.uptimeMillis();
		fingers(free, down, MotionEvent.ACTION_DOWN, 0, x, y);
		// ACTION_POINTER_DOWN (5) ORed with index 1 shifted by ACTION_POINTER_INDEX_SHIFT (8)
		// gives 0x105: the finger at index 1 goes down 120 px to the right.
		fingers(free, down, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, x, y, x + 120, y);
		// The first finger is lifted; the second one goes on 20 px to the right.
		fingers(free, down, MotionEvent.ACTION_POINTER_UP, 0, x, y, x + 120, y);
		// With firstId 1, the remaining finger keeps id 1 and moves from x + 120 to x + 140, 20
		// px.
		fingers(free, down, MotionEvent.ACTION_MOVE, 1, x + 140, y);
		fingers(free, down, MotionEvent.ACTION_UP, 1, x + 140, y);
		Host.pass(500);

		int[] after = find(shown(free), Color.RED);
		// Allows 3 px either way, since centroids come from every second pixel.
		assertEquals("the print moved right by", 20, after[0] - before[0], 3);
		assertEquals("the print moved down by", 0, after[1] - before[1], 3);
	}

	/** Fingers on the canvas, their ids counted from the first one, at x, y each; the action is of the down's gesture. */
	static void fingers(FreeCollageActivity free, long down, int action, int firstId, float... xy) {
		// Values are read in x, y pairs. An odd trailing value is dropped: 5 values give n = 2.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			// Ids run on from firstId, which lets a later event carry only the finger still down.
			ids[i].id = firstId + i;
			ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// The event time is now, the down time is shared by the whole gesture, and all n pointers
		// come from the touchscreen source.
		free.freeView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, ids, at, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/** The middle of where the picture shows the colour. */
	static int[] find(Bitmap picture, int colour) {
		// The sums are longs; the centroid is their mean over the matches.
		long sx = 0;
		long sy = 0;
		int n = 0;
		for (int y = 0; y < picture.getHeight(); y += 2) {
			for (int x = 0; x < picture.getWidth(); x += 2) {
				int p = picture.getPixel(x, y);
				if (Math.abs(Color.red(p) - Color.red(colour)) < 40 && Math.abs(Color.green(p) - Color.green(colour)) < 40
						&& Math.abs(Color.blue(p) - Color.blue(colour)) < 40) {
					sx += x;
					sy += y;
					n++;
				}
			}
		}
		// Fails with the colour in hex before a division by zero could happen.
		assertTrue("no " + Integer.toHexString(colour), n > 0);
		// Integer mean: matches at x 10 and 14 give 12.
		return new int[] {(int) (sx / n), (int) (sy / n)};
	}

	/** From the home's freestyle entry: the album's photos of the given colours picked, the free collage opened with them. */
	static FreeCollageActivity open(int... colors) throws Exception {
		Host.addPhotos(colors);
		MainActivityA home = Host.home();
		home.findViewById(R.id.menu_freestyle).performClick();
		android.app.Activity selector = Host.next(home);
		ListView albums = selector.findViewById(R.id.listView1);
		Host.await(() -> albums.getCount() > 0);
		albums.performItemClick(null, 0, 0);
		// Wait until the grid shows exactly one child per added photo.
		Host.await(() -> selector.findViewById(R.id.ry) != null && ((RecyclerView) selector.findViewById(R.id.ry)).getChildCount() == colors.length);
		RecyclerView grid = selector.findViewById(R.id.ry);
		for (int i = 0; i < colors.length; i++) {
			// Each photo is picked once, in grid order.
			grid.getChildAt(i).performClick();
		}
		selector.findViewById(R.id.btOK).performClick();
		FreeCollageActivity free = (FreeCollageActivity) Host.next(selector);
		// Wait until the canvas holds one piece per photo, then let it settle.
		Host.await(() -> free.freeView.getStickerFreeCount() == colors.length);
		Host.pass(1000);
		return free;
	}

	/** The top bar's save: the picture that the share screen is handed. */
	static Bitmap save(FreeCollageActivity free) throws Exception {
		Host.pass(500);
		free.findViewById(R.id.ly_share_container).performClick();
		return Host.shared(free);
	}

	/** What the free collage's canvas shows. */
	static Bitmap shown(FreeCollageActivity free) {
		// The bitmap takes the view's size, so the view must already be laid out, because
		// createBitmap rejects a zero width or height.
		Bitmap shown = Bitmap.createBitmap(free.freeView.getWidth(), free.freeView.getHeight(), Bitmap.Config.ARGB_8888);
		free.freeView.draw(new Canvas(shown));
		return shown;
	}

	static Bitmap asset(FreeCollageActivity free, String path) throws Exception {
		// Decodes the asset from the activity's AssetManager.
		return BitmapFactory.decodeStream(free.getAssets().open(path));
	}

	/** The pixels of the picture, every second one each way, within the tolerance of the colour on each channel. */
	static int count(Bitmap picture, int colour, int tolerance) {
		int n = 0;
		for (int y = 0; y < picture.getHeight(); y += 2) {
			for (int x = 0; x < picture.getWidth(); x += 2) {
				int p = picture.getPixel(x, y);
				// The comparison is strictly less than, so tolerance 40 accepts differences from 0
				// to 39. Alpha is ignored.
				if (Math.abs(Color.red(p) - Color.red(colour)) < tolerance && Math.abs(Color.green(p) - Color.green(colour)) < tolerance
						&& Math.abs(Color.blue(p) - Color.blue(colour)) < tolerance) {
					n++;
				}
			}
		}
		// Only sampled pixels are counted, about a quarter of all pixels.
		return n;
	}

	/** The panel that opened last. */
	static View panel(FreeCollageActivity free) {
		return free.panelContainer.getChildAt(free.panelContainer.getChildCount() - 1);
	}

	/** The first shown list in the view. */
	static AdapterView<?> list(View view) {
		// A hidden view is skipped along with its whole subtree, so a list in a closed panel is
		// never returned.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof AdapterView) {
			return (AdapterView<?>) view;
		}
		if (view instanceof ViewGroup) {
			// Depth first, in child order: the first visible list found wins.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

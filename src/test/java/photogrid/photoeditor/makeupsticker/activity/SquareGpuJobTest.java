package photogrid.photoeditor.makeupsticker.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.lang.reflect.Field;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

import org.galmerix.lib.filter.gpu.adjust.ContrastFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/**
 * The square editor's tools that draw through GPUImage (here its GL stand-in, which hands the picture back
 * as it was given): adjust, tone curve and the beauty hub's body shaper, each to the saved picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareGpuJobTest {

	/** The square editor from the home's edit entry, showing the gallery's red photo. */
	private static SquareActivity open() throws Exception {
		Host.addPhotos(Color.RED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		home.findViewById(R.id.edit_picture_layout).performClick();
		SinglePhotoSelectorActivity selector = (SinglePhotoSelectorActivity) Host.next(home);
		ViewGroup screen = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
		GridView grid = (GridView) ((ViewGroup) screen.getChildAt(1)).getChildAt(0);
		Host.await(() -> grid.getCount() > 0);
		grid.performItemClick(null, 0, 0);
		SquareActivity square = (SquareActivity) Host.next(selector);
		Host.await(() -> shown(square) != null);
		return square;
	}

	/** The picture the editor's canvas shows. */
	private static Bitmap shown(SquareActivity square) {
		ImageView picture = (ImageView) ((ViewGroup) square.findViewById(R.id.ding)).getChildAt(2);
		return picture.getDrawable() == null ? null : ((FastBitmapDrawable) picture.getDrawable()).getBitmap();
	}

	private static boolean red(int pixel) {
		return Color.red(pixel) > 230 && Color.green(pixel) < 25 && Color.blue(pixel) < 25;
	}

	/** Saves, a moment after the last tap, and reads back the picture that share is handed: the 300x200 red photo. */
	private static void assertSavesTheRedPhoto(SquareActivity square) throws InterruptedException {
		Host.pass(500);
		square.findViewById(R.id.iv_right).performClick();
		Host.await(() -> shadowOf(square).peekNextStartedActivity() != null);
		Intent share = shadowOf(square).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		Bitmap saved = BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("uri")).getPath());
		assertEquals(300, saved.getWidth());
		assertEquals(200, saved.getHeight());
		assertTrue(red(saved.getPixel(10, 10)));
		assertTrue(red(saved.getPixel(150, 100)));
		assertTrue(red(saved.getPixel(290, 190)));
	}

	@Test
	public void adjustSetsTheChosenValueOnThePictureAndOkKeepsIt() throws Exception {
		SquareActivity square = open();
		Bitmap before = shown(square);
		square.findViewById(R.id.iv_adjust).performClick();
		ViewGroup modes = square.findViewById(R.id.res_image_layout);
		assertEquals(7, modes.getChildCount());
		modes.getChildAt(1).performClick();
		SeekBar bar = square.findViewById(R.id.square_adjust_seekbar);
		assertEquals(50, bar.getProgress());
		bar.setProgress(80);

		// The canvas draws the photo through the adjust group, now holding contrast 0.5 + 80/100.
		GPUImageFilterGroup group = (GPUImageFilterGroup) square.canvasView.getCurAdjustFilter();
		Object contrast = null;
		for (GPUImageFilter filter : group.getFilters()) {
			if (filter instanceof ContrastFilter) {
				Field value = GPUImageContrastFilter.class.getDeclaredField("contrast");
				value.setAccessible(true);
				contrast = value.get(filter.getRenderFilter());
			}
		}
		assertEquals(1.3f, (float) contrast, 1e-6f);
		assertNotSame(before, shown(square));
		assertTrue(red(shown(square).getPixel(150, 100)));
		square.findViewById(R.id.square_button_right).performClick();
		assertNull(square.findViewById(R.id.square_adjust_seekbar));
		assertSavesTheRedPhoto(square);
	}

	@Test
	public void theToneCurveShowsTheTappedChannelAndApplyPutsItsPictureOnTheCanvas() throws Exception {
		SquareActivity square = open();
		Bitmap before = shown(square);
		square.findViewById(R.id.iv_curve).performClick();
		square.findViewById(R.id.red_channel).performClick();
		assertEquals(View.VISIBLE, square.findViewById(R.id.red_channel_indicator).getVisibility());
		assertEquals(View.INVISIBLE, square.findViewById(R.id.rgb_channel_indicator).getVisibility());

		square.findViewById(R.id.btn_apply).performClick();
		Host.await(() -> shown(square) != before);
		assertNull(square.findViewById(R.id.btn_apply));
		assertNotSame(before, shown(square));
		assertTrue(red(shown(square).getPixel(150, 100)));
		assertSavesTheRedPhoto(square);
	}

	@Test
	public void theBeautyHubsBodyShaperAppliesThroughTheHubToTheCanvas() throws Exception {
		SquareActivity square = open();
		Bitmap before = shown(square);
		square.findViewById(R.id.iv_beauty).performClick();
		square.findViewById(R.id.beaut_function_bar_shaper_btn).performClick();
		square.findViewById(R.id.ly_confirm).performClick();
		ImageView preview = square.findViewById(R.id.select_photo_image);
		Host.await(() -> square.findViewById(R.id.ly_confirm) == null);
		Bitmap shaped = ((BitmapDrawable) preview.getDrawable()).getBitmap();
		assertNotSame(before, shaped);
		assertTrue(red(shaped.getPixel(150, 100)));

		square.findViewById(R.id.beauty_fun_apply_button).performClick();
		assertNull(square.findViewById(R.id.select_photo_image));
		assertSame(shaped, shown(square));
		assertSavesTheRedPhoto(square);
	}
}

package photogrid.photoeditor.makeupsticker.bodyshaper;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.activity.MakeUpActivity;
import photogrid.photoeditor.makeupsticker.activity.SinglePhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/**
 * The makeup editor's tools that draw through GPUImage (its GL stand-in here): the body shaper, whose bars
 * set the bulge that the picture is drawn with, and the beauty looks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyShaperJobTest {

	/** The bulge's setting as GPUImage holds it for its next drawing. */
	private static Object bulge(BodyShaperBar bar, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field field = GPUImageBulgeDistortionFilter.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(bar.bulgeFilter);
	}

	/** The makeup editor from the home's makeup entry, showing the gallery's magenta photo. */
	private static MakeUpActivity open() throws Exception {
		Host.addPhotos(Color.MAGENTA);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		home.findViewById(R.id.main_makeup_layout).performClick();
		SinglePhotoSelectorActivity selector = (SinglePhotoSelectorActivity) Host.next(home);
		ViewGroup screen = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
		GridView grid = (GridView) ((ViewGroup) screen.getChildAt(1)).getChildAt(0);
		Host.await(() -> grid.getCount() > 0);
		grid.performItemClick(null, 0, 0);
		MakeUpActivity makeup = (MakeUpActivity) Host.next(selector);
		Host.await(() -> shown(makeup) != null);
		return makeup;
	}

	/** The picture the editor's canvas shows. */
	private static Bitmap shown(MakeUpActivity makeup) {
		ImageView picture = (ImageView) ((ViewGroup) makeup.findViewById(R.id.sizeView)).getChildAt(2);
		return picture.getDrawable() == null ? null : ((FastBitmapDrawable) picture.getDrawable()).getBitmap();
	}

	private static boolean magenta(int pixel) {
		return Color.red(pixel) > 230 && Color.green(pixel) < 25 && Color.blue(pixel) > 230;
	}

	@Test
	public void theBarsSetTheBulgeATapMovesItAndApplyPutsThePictureOnTheCanvas() throws Exception {
		MakeUpActivity makeup = open();
		Bitmap source = shown(makeup);

		makeup.findViewById(R.id.bodyShaperLayout).performClick();
		ViewGroup bars = (ViewGroup) makeup.findViewById(R.id.customBarContainer);
		BodyShaperBar bar = (BodyShaperBar) bars.getChildAt(0);
		assertSame(source, ((BitmapDrawable) ((ImageView) bar.findViewById(R.id.img_original)).getDrawable()).getBitmap());
		assertEquals("70%", ((TextView) bar.findViewById(R.id.text_intensity)).getText().toString());
		assertEquals(0.16f, (float) bulge(bar, "scale"), 1e-6f);

		((SeekBar) bar.findViewById(R.id.seek_intensity)).setProgress(100);
		((SeekBar) bar.findViewById(R.id.seek_distortion)).setProgress(50);
		assertEquals("100%", ((TextView) bar.findViewById(R.id.text_intensity)).getText().toString());
		assertEquals(0.4f, (float) bulge(bar, "scale"), 1e-6f);
		assertEquals(0.25f, (float) bulge(bar, "radius"), 1e-6f);

		View touch = ((ViewGroup) bar.findViewById(R.id.ly_touch)).getChildAt(0);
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
		assertTrue(magenta(shaped.getPixel(5, 5)));
		assertTrue(magenta(shaped.getPixel(150, 100)));
	}

	@Test
	public void aBeautyLookIsShownOnTheCanvasAndApplyKeepsIt() throws Exception {
		MakeUpActivity makeup = open();
		Bitmap source = shown(makeup);
		makeup.findViewById(R.id.makeupBeautyLayout).performClick();
		makeup.findViewById(R.id.makeup_fun_bar_romance_btn).performClick();
		Host.await(() -> shown(makeup) != source);
		Bitmap look = shown(makeup);
		assertNotSame(source, look);
		assertEquals(300, look.getWidth());
		assertTrue(magenta(look.getPixel(150, 100)));

		makeup.findViewById(R.id.makeup_function_apply_button).performClick();
		assertNull(makeup.findViewById(R.id.makeup_fun_bar_romance_btn));
		assertSame(look, shown(makeup));
	}
}

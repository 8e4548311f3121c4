package photogrid.photoeditor.makeupsticker.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.galmerix.lib.filter.gpu.adjust.ToneCurveFilter;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.ForType;

import meltavik.best.libcamera.Border.BorderInfo;
import meltavik.best.libcamera.R;
import meltavik.best.libcamera.util.CameraSettings;
import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.activity.ShareActivity;
import photogrid.photoeditor.makeupsticker.activity.SquareActivity;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/** Camera: the live camera from the home, its capture options, its settings, the preview of a shot and the camera's photo picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CameraJobTest.SensorCamera.class, CameraJobTest.ShotDrawing.class})
public class CameraJobTest {

	/** The device's camera sensor: each shot is a 640x480 JPEG, as the sensor lies (landscape), of the scene's next colour. */
	@Implements(Camera.class)
	public static class SensorCamera extends ShadowCamera {
		static Camera opened;
		/** The colours that the next shots see, one a shot; yellow once they are used up. */
		static final Deque<Integer> scene = new ArrayDeque<>();
		/** When set, the scene that the shots see instead, upright as the camera faces it: the sensor lies turned back by its orientation. */
		static Bitmap upright;
		@RealObject
		private Camera camera;

		@Implementation
		protected static Camera open(int id) {
			opened = ShadowCamera.open(id);
			return opened;
		}

		@Implementation
		@Override
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
			frame.eraseColor(scene.isEmpty() ? Color.YELLOW : scene.poll());
			if (upright != null) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(getLastOpenedCameraId(), info);
				Matrix lying = new Matrix();
				lying.postRotate(-info.orientation);
				frame = Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), lying, true);
			}
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			frame.compress(Bitmap.CompressFormat.JPEG, 90, data);
			shutter.onShutter();
			jpeg.onPictureTaken(data.toByteArray(), camera);
		}
	}

	/** Each test starts from a new process's camera choices (the camera keeps the last ones of its process). */
	@Before
	public void freshChoices() {
		CameraSettings.setAspectRatio(0.75f);
		CameraSettings.setBorderType(BorderInfo.BorderType.ONE_SINGLE);
		CameraSettings.setMultiCell(false);
		SensorCamera.upright = null;
	}

	/** GPUImage's drawing of a picture off the screen, telling which filter drew the last one. */
	@Implements(GPUImage.class)
	public static class ShotDrawing {
		static GPUImageFilter filter;
		@RealObject
		private GPUImage real;

		@Implementation
		protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
			filter = ReflectionHelpers.getField(real, "filter");
			return reflector(Drawing.class, real).getBitmapWithFilterApplied(bitmap);
		}

		@ForType(value = GPUImage.class, direct = true)
		interface Drawing {
			Bitmap getBitmapWithFilterApplied(Bitmap bitmap);
		}
	}

	/** The live camera from the home's camera entry, with the device's two cameras. */
	private static CameraActivity openCamera() throws Exception {
		Host.addCameras();
		MainActivityA home = Host.home();
		home.findViewById(photogrid.photoeditor.makeupsticker.R.id.shoot_layout).performClick();
		CameraActivity camera = (CameraActivity) Host.next(home);
		Host.pass(300);
		return camera;
	}

	/** Taps the shown view whose text is the given word. */
	static void tap(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				tap(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	@Test
	public void theBackCameraComesUpAndTheShutterOpensItsShotAndTheFrontCamerasUprightInThePreview() throws Exception {
		SensorCamera.upright = quarters(Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA);
		CameraActivity camera = openCamera();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		tap(camera.getWindow().getDecorView(), "Frame");
		camera.findViewById(R.id.four2three_id_icon).performClick();
		Bitmap shot = shoot(camera);
		// The landscape sensor shot is turned by the back camera's 90 degrees and cut to the chosen 3:4.
		assertEquals(480, shot.getWidth());
		assertEquals(640, shot.getHeight());
		assertQuarters(shot, Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA);
		// The front camera's sensor lies turned 270 degrees; its shot is upright too, mirrored (front mirror is on by default).
		tap(camera.getWindow().getDecorView(), "Flip");
		assertQuarters(shoot(camera), Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
	}

	/** Taps the shutter and reads the shot in the preview that the camera opens. */
	private static Bitmap shoot(CameraActivity camera) throws Exception {
		camera.findViewById(R.id.camera_shutter).performClick();
		Host.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
		Intent open = shadowOf(camera).getNextStartedActivity();
		assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
		PreviewActivity preview = Host.start(open);
		return ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.img_preview)).getDrawable()).getBitmap();
	}

	/** A 480x640 scene of four coloured quarters: top left, top right, bottom left, bottom right. */
	private static Bitmap quarters(int... colours) {
		Bitmap scene = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 4; i++) {
			Canvas canvas = new Canvas(scene);
			canvas.clipRect(i % 2 * 240, i / 2 * 320, i % 2 * 240 + 240, i / 2 * 320 + 320);
			canvas.drawColor(colours[i]);
		}
		return scene;
	}

	/** The shot's quarters are of the given colours, in the order of quarters(). */
	private static void assertQuarters(Bitmap shot, int... colours) {
		for (int i = 0; i < 4; i++) {
			assertColour(colours[i], shot.getPixel(shot.getWidth() * (1 + i % 2 * 2) / 4, shot.getHeight() * (1 + i / 2 * 2) / 4));
		}
	}

	@Test
	public void aTwoCellFrameTakesTwoShotsAndThePreviewHoldsEachInItsCellUnderTheFrame() throws Exception {
		SensorCamera.scene.clear();
		SensorCamera.scene.add(Color.RED);
		SensorCamera.scene.add(Color.BLUE);
		CameraActivity camera = openCamera();

		tap(camera.getWindow().getDecorView(), "Frame");
		GridView frames = shown(camera.getWindow().getDecorView(), GridView.class);
		frames.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		frames.layout(0, 0, 480, 400);
		// the second frame: two cells side by side
		frames.performItemClick(frames.getChildAt(1), 1, 0);
		camera.findViewById(R.id.camera_shutter).performClick();
		Host.pass(1500);
		Host.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
		PreviewActivity preview = Host.start(shadowOf(camera).getNextStartedActivity());
		Bitmap shot = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.img_preview)).getDrawable()).getBitmap();
		assertEquals(8 / 3f, (float) shot.getWidth() / shot.getHeight(), 0.02f);
		assertColour(Color.RED, shot.getPixel(shot.getWidth() / 4, shot.getHeight() / 2));
		assertColour(Color.BLUE, shot.getPixel(shot.getWidth() * 3 / 4, shot.getHeight() / 2));
		// the frame's art lies over the cells: its rim is at the picture's edge
		Bitmap art = BitmapFactory.decodeStream(camera.getAssets().open("frame/r/frame_02.png"));
		assertColour(art.getPixel(0, art.getHeight() / 2), shot.getPixel(1, shot.getHeight() / 2));
	}

	@Test
	public void withAFrameThatNoPreviewSizeFitsFlipOpensTheFrontCameraAtASizeItOffers() throws Exception {
		CameraActivity camera = openCamera();
		tap(camera.getWindow().getDecorView(), "Frame");
		GridView frames = shown(camera.getWindow().getDecorView(), GridView.class);
		// three cells side by side: the preview is far lower than any size the camera offers
		frames.performItemClick(null, 3, 0);
		tap(camera.getWindow().getDecorView(), "Flip");
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		Camera.Parameters parameters = SensorCamera.opened.getParameters();
		assertTrue(parameters.getSupportedPreviewSizes().contains(parameters.getPreviewSize()));
	}

	@Test
	public void aFilterPickedInTheCameraDrawsTheShot() throws Exception {
		CameraActivity camera = openCamera();
		ShotDrawing.filter = null;
		tap(camera.getWindow().getDecorView(), "Filter");
		BMWBHorizontalListView filters = shown(camera.getWindow().getDecorView(), BMWBHorizontalListView.class);
		// the second filter: Romance, a tone curve
		filters.performItemClick(null, 1, 0);
		camera.findViewById(R.id.camera_shutter_filter_img).performClick();
		Host.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
		assertTrue(String.valueOf(ShotDrawing.filter), ShotDrawing.filter instanceof ToneCurveFilter);
	}

	/** The shown view of the given kind. */
	static <T extends View> T shown(View view, Class<T> kind) {
		if (kind.isInstance(view)) {
			return kind.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = shown(((ViewGroup) view).getChildAt(i), kind);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A colour as a JPEG keeps it: each channel within a few steps. */
	static void assertColour(int expected, int actual) {
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 8 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
	}

	@Test
	public void theWhiteBalanceFlashAndFlipChoicesReachTheCamera() throws Exception {
		CameraActivity camera = openCamera();
		View screen = camera.getWindow().getDecorView();
		tap(screen, "WB");
		tap(screen, "Cloudy");
		tap(screen, "Flash");
		tap(screen, "on");
		assertEquals("cloudy-daylight", SensorCamera.opened.getParameters().getWhiteBalance());
		assertEquals(Camera.Parameters.FLASH_MODE_ON, SensorCamera.opened.getParameters().getFlashMode());

		tap(screen, "Flip");
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// The flash choice is kept for the front camera too.
		assertEquals(Camera.Parameters.FLASH_MODE_ON, SensorCamera.opened.getParameters().getFlashMode());
	}

	@Test
	public void theSettingsStoreEachSwitchAndTheDateFormatAsTheCameraReadsThem() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		CameraActivity camera = openCamera();
		tap(camera.getWindow().getDecorView(), "Set");
		CameraSettingActivity settings = (CameraSettingActivity) Host.next(camera);
		SharedPreferences stored = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The first visit stores the defaults: no shutter sound, front mirror on, no time stamp.
		assertEquals("close", stored.getString("shutter_sound", null));
		assertEquals("open", stored.getString("frontmirror", null));
		assertEquals("close", stored.getString("time_stamp", null));

		settings.findViewById(R.id.mSlideSwitchView_sound).performClick();
		settings.findViewById(R.id.mSlideSwitchView_frontmirror).performClick();
		settings.findViewById(R.id.mSlideSwitchView_time).performClick();
		assertEquals("open", stored.getString("shutter_sound", null));
		assertEquals("close", stored.getString("frontmirror", null));
		assertEquals("open", stored.getString("time_stamp", null));

		TextView stamp = (TextView) settings.findViewById(R.id.select_timestamp);
		stamp.performClick();
		AlertDialog formats = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(5, formats.getListView().getCount());
		formats.getListView().performItemClick(null, 4, 4);
		assertEquals("4", stored.getString("time_format", null));
		assertTrue(stamp.getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d [AP]M"));
	}

	/** Waits for the next screen the activity opens for a result, and takes it off the host's list. */
	private static ShadowActivity.IntentForResult opened(Activity activity) throws InterruptedException {
		Host.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		shadowOf(activity).getNextStartedActivity();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private static void assertPicture(String path) {
		Bitmap picture = BitmapFactory.decodeFile(path);
		assertEquals(480, picture.getWidth());
		assertEquals(640, picture.getHeight());
		assertColour(Color.MAGENTA, picture.getPixel(240, 320));
	}

	@Test
	public void thePreviewSavesSharesAndEditsTheShotAndAsksBeforeDeleting() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The camera opens the preview on its saved shot's path, as the first test sees.
		File shot = new File(app.getCacheDir(), "capture_1.jpg");
		Bitmap upright = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
		upright.eraseColor(Color.MAGENTA);
		try (OutputStream out = new FileOutputStream(shot)) {
			upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		PreviewActivity preview = Host.start(new Intent(app, PreviewActivity.class).putExtra("bitmapio", shot.getPath())
				.putExtra("time_state", "close"));

		preview.findViewById(R.id.ly_save).performClick();
		Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertPicture(ShadowToast.getTextOfLatestToast());

		preview.findViewById(R.id.ly_share).performClick();
		ShadowActivity.IntentForResult share = opened(preview);
		assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
		assertEquals(272, share.requestCode);
		assertPicture(Uri.parse(share.intent.getStringExtra("uri")).getPath());

		preview.findViewById(R.id.ly_editor).performClick();
		ShadowActivity.IntentForResult edit = opened(preview);
		assertEquals(SquareActivity.class.getName(), edit.intent.getComponent().getClassName());
		assertPicture(((Uri) edit.intent.getParcelableExtra("uri")).getPath());

		// A shot that was not saved: deleting it closes the preview.
		PreviewActivity unsaved = Host.start(new Intent(app, PreviewActivity.class).putExtra("bitmapio", shot.getPath())
				.putExtra("time_state", "close"));
		unsaved.findViewById(R.id.ly_delete).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals(app.getString(R.string.dialog_delete_message), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.pass(0);
		assertTrue(unsaved.isFinishing());
	}

	@Test
	public void theCamerasThumbnailOpensThePickerWhosePhotoOpensInTheEditor() throws Exception {
		Uri photo = Host.addPhotos(Color.CYAN).get(0);
		Context app = RuntimeEnvironment.getApplication();
		CameraActivity camera = openCamera();
		camera.previewImage.performClick();
		Intent open = shadowOf(camera).getNextStartedActivity();
		assertEquals(PreviewActivity.class.getName(), open.getStringExtra("PreviewActivity"));
		CameraPhotoSelectorActivity selector = Host.start(open);

		tap(selector.getWindow().getDecorView(), "Gallery");
		ShadowActivity.IntentForResult gallery = opened(selector);
		shadowOf(selector).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
		SquareActivity square = (SquareActivity) Host.next(selector);
		assertTrue(selector.isFinishing());
		ImageView picture = (ImageView) ((ViewGroup) square.findViewById(photogrid.photoeditor.makeupsticker.R.id.ding)).getChildAt(2);
		Host.await(() -> picture.getDrawable() != null);
		Bitmap shown = ((FastBitmapDrawable) picture.getDrawable()).getBitmap();
		assertEquals(300, shown.getWidth());
		assertEquals(200, shown.getHeight());
		assertColour(Color.CYAN, shown.getPixel(150, 100));
	}
}

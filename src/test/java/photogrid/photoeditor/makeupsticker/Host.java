package photogrid.photoeditor.makeupsticker;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import contentserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import photogrid.photoeditor.makeupsticker.activity.ShareActivity;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/** The host's part: what a device and its launcher do for the program under Robolectric. */
public final class Host {

	private Host() {
	}

	/** The device reports OpenGL ES 2, which GPUImage asks for; call it before an Activity is built. */
	public static void reportGles2() {
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = 0x20000;
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
	}

	/** The device has a back camera (id 0, sensor turned 90 degrees) and a front one (id 1, 270 degrees). */
	public static void addCameras() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(1, front);
	}

	/** The home screen, the storage and camera permissions granted. */
	public static MainActivityA home() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		reportGles2();
		return Robolectric.buildActivity(MainActivityA.class).setup().get();
	}

	/** Waits for the share screen that the editor opens on its save and reads the picture it is handed. */
	public static Bitmap shared(Activity editor) throws InterruptedException {
		await(() -> shadowOf(editor).peekNextStartedActivity() != null);
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		return BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("uri")).getPath());
	}

	/** Taps the first photo of the single-photo picker's grid once the grid lists the gallery. */
	public static void pickFirstPhoto(Activity selector) throws InterruptedException {
		ViewGroup screen = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
		GridView grid = (GridView) ((ViewGroup) screen.getChildAt(1)).getChildAt(0);
		await(() -> grid.getCount() > 0);
		grid.performItemClick(null, 0, 0);
	}

	/** Builds, creates, starts and resumes the Activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the main looper run what is due within the given time. */
	public static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets up to five seconds pass, in real time too, until what a background load brings is there. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			pass(50);
		}
	}

	/** Lets the given time pass on the main looper and in real time, in 50 ms steps, for what the network brings. */
	public static void live(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(50);
			pass(50);
		}
	}

	/**
	 * The content server's stand-in on the given folder (CONTENT, or a smaller one), with the
	 * program's hosts pointed at it through http.proxyHost and http.proxyPort.
	 */
	public static ContentServer serveContent(File folder) throws IOException {
		ContentServer server = new ContentServer(folder);
		server.start(0);
		server.proxyTo();
		return server;
	}

	/** The content folder that the README's start command serves. */
	public static final File CONTENT = new File("stubs/contentserver/content");

	/** A copy of CONTENT in the app's cache, with "from" in each path made "to", for a test that changes what is served. */
	public static File copyContent(String from, String to) throws IOException {
		Path content = new File(RuntimeEnvironment.getApplication().getCacheDir(), "content").toPath();
		try (Stream<Path> files = Files.walk(CONTENT.toPath())) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, content.resolve(CONTENT.toPath().relativize(file).toString().replace(from, to)));
			}
		}
		return content.toFile();
	}

	/**
	 * Stops the server; the managers that hold what it served are dropped, as in a new process,
	 * for the tests that run after with no server in the same Robolectric sandbox.
	 */
	public static void stopContent(ContentServer server) throws ReflectiveOperationException {
		server.stop();
		String[][] singletons = {{"material.data.repo.StickerDataManager", "instance"}, {"material.b.home.HomeGroupManager", "instance"},
				{"material.b.sticker.StickerGroupManager", "instance"}, {"mag.MagResManager", "instance"},
				{"effect.pip.PipMaterialManager", "sInstance"}};
		for (String[] singleton : singletons) {
			Field field = Class.forName("photogrid.photoeditor.makeupsticker." + singleton[0]).getDeclaredField(singleton[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		for (String memory : new String[] {"MEMORY", "STATES"}) {
			Field field = Class.forName("photogrid.photoeditor.makeupsticker.material.data.JsonCache").getDeclaredField(memory);
			field.setAccessible(true);
			((Map<?, ?>) field.get(null)).clear();
		}
	}

	/** From the launcher to the home screen: the splash's 5.6 s, its first second live for the feeds that it asks for. */
	public static Activity startToHome() throws Exception {
		Activity splash = launch();
		live(1000);
		pass(4600);
		return next(splash);
	}

	/** Starts the manifest's launcher Activity as a launcher does. */
	public static Activity launch() throws ClassNotFoundException {
		reportGles2();
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		return start(main.setClassName(app, launcher.activityInfo.name));
	}

	/** Builds the Activity that the given one started last, as the system would. */
	public static Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Answers the Activity's pending permission request as the system's dialog does. */
	public static void answerPermissions(Activity activity, boolean grant) {
		ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
		String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		int[] results = new int[names.length];
		Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
		if (grant) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
		}
		Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
		shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, answer);
	}

	/**
	 * The device's gallery holds one 300x200 JPEG a colour, newest first, in the folder "Camera": the
	 * media store lists them with their file paths, and their content Uris, returned, open as streams.
	 */
	public static List<Uri> addPhotos(int... colors) throws IOException {
		String[] folders = new String[colors.length];
		Arrays.fill(folders, "Camera");
		return addPhotos(folders, colors);
	}

	/** As addPhotos with colours, each photo in the folder named at its place: the media store's album is its folder. */
	public static List<Uri> addPhotos(String[] folders, int... colors) throws IOException {
		Bitmap[] pictures = new Bitmap[colors.length];
		for (int i = 0; i < colors.length; i++) {
			pictures[i] = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
			pictures[i].eraseColor(colors[i]);
		}
		return addPhotos(folders, pictures);
	}

	/** A 300x200 picture, its left half of one colour and its right half of the other. */
	public static Bitmap halves(int left, int right) {
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(right);
		Canvas canvas = new Canvas(bitmap);
		canvas.clipRect(0, 0, 150, 200);
		canvas.drawColor(left);
		return bitmap;
	}

	/** As addPhotos with colours, with the given pictures as the JPEGs. */
	public static List<Uri> addPhotos(Bitmap... pictures) throws IOException {
		String[] folders = new String[pictures.length];
		Arrays.fill(folders, "Camera");
		return addPhotos(folders, pictures);
	}

	private static List<Uri> addPhotos(String[] folders, Bitmap... pictures) throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		List<Uri> uris = new ArrayList<>();
		for (int i = 0; i < pictures.length; i++) {
			File file = new File(app.getFilesDir(), "photo" + i + ".jpg");
			try (OutputStream out = new FileOutputStream(file)) {
				pictures[i].compress(Bitmap.CompressFormat.JPEG, 95, out);
			}
			Uri uri = Uri.parse("content://media/external/images/media/" + (i + 1));
			store.rows.add(new Object[] {i + 1, file.getPath(), Arrays.asList(folders).indexOf(folders[i]) + 1, folders[i], 1000 - i, 1000 - i, 1000 - i, 0, file.length()});
			shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
				try {
					return new FileInputStream(file);
				} catch (FileNotFoundException e) {
					throw new UncheckedIOException(e);
				}
			});
			uris.add(uri);
		}
		return uris;
	}

	/** Answers MediaStore's image queries from the rows that addPhotos put in: one by id, by path, or all. */
	public static class MediaStoreProvider extends ContentProvider {
		private static final String[] COLUMNS = {"_id", "_data", "bucket_id", "bucket_display_name", "date_added",
				"datetaken", "date_modified", "orientation", "_size"};
		final List<Object[]> rows = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			Matcher id = Pattern.compile("_id\\W*=\\W*(\\d+)").matcher(selection == null ? "" : selection);
			String wanted = id.find() ? id.group(1) : uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : null;
			String path = selection != null && selection.startsWith("_data") ? args[0].replace("%", "") : null;
			String[] columns = projection == null ? COLUMNS : projection;
			MatrixCursor cursor = new MatrixCursor(columns);
			for (Object[] row : rows) {
				if ((wanted == null || wanted.equals(String.valueOf(row[0]))) && (path == null || ((String) row[1]).startsWith(path))) {
					Object[] values = new Object[columns.length];
					for (int i = 0; i < columns.length; i++) {
						int column = Arrays.asList(COLUMNS).indexOf(columns[i]);
						values[i] = column < 0 ? null : row[column];
					}
					cursor.addRow(values);
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		/** The scan that a camera intent asks for its file output finds nothing yet, so the intent keeps the file Uri. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return "scan_file".equals(method) ? new Bundle() : null;
		}
	}

	/** Prints the texts that are shown and the entry names of the views that take a tap. */
	public static void describe(View view, PrintStream out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.println("  text:  " + ((TextView) view).getText());
		}
		if (view.isClickable() && view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
			out.println("  entry: " + view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), out);
			}
		}
	}
}

/*
 * Robolectric tests for the sticker material store: the library opened from the home, a group's
 * detail and its download, the settings screen that deletes a downloaded group, and how a feed
 * that is not JSON is cached. Most state is laid on disk or in preferences before any activity
 * starts: a cached feed under FileCache.CACHE_DIR, a downloaded group's files with its
 * sticker.config, and the "sp_loaded" flag. library() denies the permissions, builds the home and
 * grants them in reply to its request; the served tests instead grant them first, use
 * Host.startToHome and run a local content server that finally stops. The busy-server test routes
 * HTTP through a local server by system properties and clears them afterwards.
 */
package photogrid.photoeditor.makeupsticker.material;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import contentserver.ContentServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.io.FileWriter;
import java.io.Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.activity.SinglePhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.activity.SquareActivity;
import photogrid.photoeditor.makeupsticker.api.ApiUrls;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.data.FileCache;
import photogrid.photoeditor.makeupsticker.material.data.JsonCache;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialSettingActivity;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.stickervertical.StickerItem;

/** Material store: the home's entry opens the library, a listed group's detail whose download fails quietly with no server, and the settings that delete a downloaded group. */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobTest {

	/**
	 * The three runtime permissions, denied or granted together.
	 */
	private static final String[] ALL = {CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
	/**
	 * The application that the preferences, cache files and permission grants are applied to.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** The home, its permissions granted at its request as a person does, and its material entry. */
	private MaterialLibraryActivity library() throws Exception {
		// Denying first makes the home ask; Host.answerPermissions(home, true) then grants them in
		// reply.
		shadowOf(app).denyPermissions(ALL);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		Host.answerPermissions(home, true);
		// material_layout is the home's material entry; Host.next gives the library that it
		// started.
		home.findViewById(R.id.material_layout).performClick();
		return (MaterialLibraryActivity) Host.next(home);
	}

	@Test
	public void theLibraryShowsItsStickerTabAndClosingItReturns1638() throws Exception {
		MaterialLibraryActivity library = library();
		ViewPager pages = library.findViewById(R.id.vp_fragments);
		// Exactly one page, titled by the bootom_sticker string, with the sticker list on screen.
		assertEquals(1, pages.getAdapter().getCount());
		assertEquals(library.getString(R.string.bootom_sticker), pages.getAdapter().getPageTitle(0));
		assertTrue(library.findViewById(R.id.sticker_center_recyclerview).isShown());

		// Back finishes the library with result code 1638.
		library.findViewById(R.id.material_img_back).performClick();
		assertTrue(library.isFinishing());
		assertEquals(1638, shadowOf(library).getResultCode());
	}

	@Test
	public void aListedGroupOpensItsDetailWhoseDownloadFailsQuietlyWithNoServer() throws Exception {
		// The sticker feed that an earlier day's run kept; its server is not there now.
		String feed = ApiUrls.getUrl("getGroupStickers?statue=2");
		String server = "http://s1.photostudio.example/";
		// The feed holds one category, "Animals", with one group, "Cats", whose icon, zip and
		// thumbs point at a host that does not answer.
		write(new File(FileCache.CACHE_DIR + "json", FileCache.md5(feed)), "{\"status\":1,\"data\":[{\"id\":1,\"name\":\"Animals\","
				+ "\"icon\":\"\",\"sort_num\":1,\"conf\":[{\"uniqid\":\"g1\",\"g_id\":1,\"material\":{\"name\":\"Cats\",\"icon\":\"" + server
				+ "cats.png\",\"banner\":\"\",\"image\":\"\",\"desc\":\"\",\"data_zip\":\"" + server + "cats.zip\",\"data_number\":3,"
				+ "\"thumbs\":\"" + server + "cats/\"}}]}]}");
		// cacheJson records the entry with a one-day lifetime, so the library can list the feed
		// without a server.
		new JsonCache(app).cacheJson(app, feed, DateUtils.DAY_IN_MILLIS);

		MaterialLibraryActivity library = library();
		RecyclerView list = library.findViewById(R.id.sticker_center_recyclerview);
		// The adapter counts three items for this feed; the group is at position 2.
		Host.await(() -> list.getAdapter().getItemCount() == 3);
		// findViewHolderForAdapterPosition returns null for an item that is not laid out, so the
		// list scrolls and time passes first.
		list.scrollToPosition(2);
		Host.pass(100);
		list.findViewHolderForAdapterPosition(2).itemView.performClick();
		// peek leaves the intent queued for Host.next; its "sticker" extra is the StickerGroup and
		// "from" names the opening screen.
		Intent open = shadowOf(library).peekNextStartedActivity();
		assertEquals("Cats", ((StickerGroup) open.getSerializableExtra("sticker")).getName());
		assertEquals("sticker", open.getStringExtra("from"));

		StickerMaterialDetail detail = (StickerMaterialDetail) Host.next(library);
		assertEquals("Cats", ((TextView) detail.findViewById(R.id.tv_sticker_g_name)).getText().toString());
		TextView action = detail.findViewById(R.id.tv_hint);
		// Before any download the action reads material_free.
		assertEquals(detail.getString(R.string.material_free), action.getText().toString());
		action.performClick();
		// The download fails with a toast; the action stays clickable for a retry and the detail
		// stays open.
		Host.await(() -> "download error".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("download error", ShadowToast.getTextOfLatestToast());
		assertTrue(action.isClickable());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void theSettingsListTheDownloadedGroupAndDeleteItAfterTheConfirm() throws Exception {
		// A group that an earlier run downloaded: its zip, icon, stickers and the config entry.
		app.getSharedPreferences("sp_loaded", 0).edit().putBoolean("key_loaded", true).commit();
		// The downloaded group lives under CACHE_DIR, the package name and "/sticker/".
		String dir = FileCache.CACHE_DIR + app.getPackageName() + "/sticker/";
		write(new File(dir, "cats.zip"), "zip");
		write(new File(dir, "icon"), "png");
		write(new File(dir, "Cats_material/1.png"), "png");
		// The config's single entry names the same path, zip, icon and material folder as the
		// files just written.
		write(new File(dir, "sticker.config"), "{\"sticker\":[{\"icon\":\"icon\",\"name\":\"Cats\",\"path\":\"" + dir
				+ "\",\"zip\":\"cats.zip\",\"material\":\"Cats_material\"}]}");

		MaterialLibraryActivity library = library();
		library.findViewById(R.id.material_setting).performClick();
		MaterialSettingActivity settings = (MaterialSettingActivity) Host.next(library);
		RecyclerView list = settings.findViewById(R.id.rv_body);
		// One row, titled "Cats", and the empty view hidden.
		Host.await(() -> list.getChildCount() == 1);
		assertEquals("Cats", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.GONE, settings.findViewById(R.id.empty_view).getVisibility());

		// iv_more opens an AlertDialog; more_delete closes it, removes the row at once and shows
		// the empty view.
		list.getChildAt(0).findViewById(R.id.iv_more).performClick();
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		more.findViewById(R.id.more_delete).performClick();
		assertFalse(more.isShowing());
		assertEquals(0, list.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.empty_view).getVisibility());
		// The files go later than the row, so the test waits for the material folder to vanish
		// before checking the zip.
		Host.await(() -> !new File(dir, "Cats_material").exists());
		assertFalse(new File(dir, "cats.zip").exists());
		assertFalse(new File(dir, "Cats_material").exists());
	}

	@Test
	public void aStickerFeedThatIsNotJsonIsAskedForAgainAtTheNextStart() throws Exception {
		// Port 0 lets the system pick a free port; every path answers 200 with an HTML page, a
		// body that is not JSON.
		HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		busy.createContext("/", exchange -> {
			byte[] page = "<html>Service busy</html>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		busy.start();
		// These JVM-wide proxy properties send the app's plain HTTP requests to the local server
		// whatever host they name, so finally clears them.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(busy.getAddress().getPort()));
		try {
			String feed = ApiUrls.getUrl("getGroupStickers?statue=2");
			// Once the start has stored the feed, isValid holds; isExpired then shows the stored
			// answer will be asked for again at the next start.
			Host.launch(); // the start fetches the sticker feed
			Host.await(() -> new JsonCache(app).isValid(app, feed));
			assertTrue(new JsonCache(app).isExpired(app, feed));
		} finally {
			busy.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/**
	 * Creates any missing parent folders; FileWriter replaces an existing file and writes in the
	 * platform's default charset.
	 */
	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			out.write(text);
		}
	}

	@Test
	public void aServedGroupDownloadsInItsDetailAndItsStickersAreInTheEditorsPanelAfterApply() throws Exception {
		// One red photo for the selector that follows the apply.
		Host.addPhotos(Color.RED);
		ContentServer server = Host.serveContent(Host.CONTENT);
		try {
			shadowOf(app).grantPermissions(ALL);
			MainActivityA home = (MainActivityA) Host.startToHome();
			home.findViewById(R.id.material_layout).performClick();
			MaterialLibraryActivity library = (MaterialLibraryActivity) Host.next(home);
			RecyclerView list = library.findViewById(R.id.sticker_center_recyclerview);
			// The served feed also lists "Cats" at position 2; scrolling and passing time lay that
			// item out first.
			Host.await(() -> list.getAdapter().getItemCount() > 0);
			list.scrollToPosition(2);
			Host.pass(100);
			list.findViewHolderForAdapterPosition(2).itemView.performClick();
			StickerMaterialDetail detail = (StickerMaterialDetail) Host.next(library);
			assertEquals("Cats", ((TextView) detail.findViewById(R.id.tv_sticker_g_name)).getText().toString());

			TextView action = detail.findViewById(R.id.tv_hint);
			// The first tap downloads; the action then reads material_apply, and the second tap
			// opens the single-photo selector.
			action.performClick();
			Host.await(() -> detail.getString(R.string.material_apply).equals(action.getText().toString()));
			assertEquals(detail.getString(R.string.material_apply), action.getText().toString());
			assertTrue(action.isClickable());
			action.performClick();
			SinglePhotoSelectorActivity selector = (SinglePhotoSelectorActivity) Host.next(detail);
			// The grid is found by position: content, its first child, that child's second child,
			// then its first child.
			GridView photos = (GridView) ((ViewGroup) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content))
					.getChildAt(0)).getChildAt(1)).getChildAt(0);
			Host.await(() -> photos.getCount() > 0);
			// A null view is enough for performItemClick; position 0 is the red photo, and picking
			// it opens SquareActivity.
			photos.performItemClick(null, 0, 0);
			SquareActivity square = (SquareActivity) Host.next(selector);
			Host.pass(600);
			Adapter tabs = ((AdapterView<?>) square.findViewById(R.id.sticker_tabs)).getAdapter();
			Host.await(() -> tabs.getCount() > 0);
			StickerItem cats = null;
			// The loop keeps the last tab named "Cats"; if none matches, cats stays null and the
			// next line fails the test.
			for (int i = 0; i < tabs.getCount(); i++) {
				cats = "Cats".equals(((StickerItem) tabs.getItem(i)).getName()) ? (StickerItem) tabs.getItem(i) : cats;
			}
			String[] stickers = cats.getStickerFiles();
			// File listings come in no fixed order, so the names are sorted before comparing.
			Arrays.sort(stickers);
			assertEquals(Arrays.asList("1.png", "2.png"), Arrays.asList(stickers));
		} finally {
			Host.stopContent(server);
		}
	}

	@Test
	public void aGroupWhoseZipIsMissingSaysDownloadErrorAndTheRetryFinishesOnceTheServerHasIt() throws Exception {
		// A copy of the content is served so the group's data folder can be moved away without
		// touching the source.
		File content = Host.copyContent("", "");
		File data = new File(content, "sticker/1_Animals/cats/data");
		File away = new File(content, "cats-data");
		assertTrue(data.renameTo(away));
		ContentServer server = Host.serveContent(content);
		try {
			shadowOf(app).grantPermissions(ALL);
			MainActivityA home = (MainActivityA) Host.startToHome();
			((ViewPager) home.findViewById(R.id.banner_viewpager)).getChildAt(0).findViewById(R.id.banner_image).performClick();
			StickerMaterialDetail detail = (StickerMaterialDetail) Host.next(home);
			TextView action = detail.findViewById(R.id.tv_hint);
			action.performClick();
			Host.await(() -> "download error".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("download error", ShadowToast.getTextOfLatestToast());
			assertTrue(action.isClickable());

			// With the data back in place the same detail's retry completes and the action reads
			// material_apply.
			assertTrue(away.renameTo(data));
			action.performClick();
			Host.await(() -> detail.getString(R.string.material_apply).equals(action.getText().toString()));
			assertEquals(detail.getString(R.string.material_apply), action.getText().toString());
			assertTrue(action.isClickable());
		} finally {
			Host.stopContent(server);
		}
	}
}

package photogrid.photoeditor.makeupsticker.collage.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/** Collage: the home's collage entry, two photos picked from the album, and the grid collage showing both. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageJobTest {

	@Test
	public void twoPickedPhotosOpenTheCollageThatShowsBoth() throws Exception {
		List<Uri> photos = Host.addPhotos(Color.RED, Color.BLUE);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		home.findViewById(R.id.collage_layout).performClick();
		CollagePhotoSelector selector = (CollagePhotoSelector) Host.next(home);
		ListView albums = selector.findViewById(R.id.listView1);
		Host.await(() -> albums.getCount() > 0);
		albums.performItemClick(null, 0, 0);
		Host.await(() -> selector.findViewById(R.id.ry) != null && ((RecyclerView) selector.findViewById(R.id.ry)).getChildCount() == 2);
		RecyclerView grid = selector.findViewById(R.id.ry);
		grid.getChildAt(0).performClick();
		grid.getChildAt(1).performClick();
		selector.findViewById(R.id.btOK).performClick();
		assertEquals(new HashSet<>(strings(photos)), new HashSet<>(shadowOf(selector).peekNextStartedActivity().getStringArrayListExtra("uris")));

		CollageActivity collage = (CollageActivity) Host.next(selector);
		Set<Integer> shown = new HashSet<>();
		Host.await(() -> colours(collage.templateView, shown).size() == 2);
		assertEquals(new HashSet<>(List.of(Color.RED, Color.BLUE)), shown);
	}

	@Test
	public void thePickersPromoTileShowsTheCachedEntryAndATapOpensItsLink() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("photo_ad_pref", 0).edit().putString("photo_ad_content_json",
				"{\"ad_promote\":[{\"namePrefix\":\"cam\",\"adId\":\"Selfie Cam\",\"title\":\"Get it\",\"bannerUrl\":\"Better selfies\","
						+ "\"description\":\"https://play.google.com/store/apps/details?id=com.example.cam\"}]}").commit();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		home.findViewById(R.id.collage_layout).performClick();
		CollagePhotoSelector selector = (CollagePhotoSelector) Host.next(home);

		View tile = selector.findViewById(R.id.ad_banner);
		assertEquals(View.VISIBLE, tile.getVisibility());
		assertEquals("Selfie Cam", ((TextView) tile.findViewById(R.id.ad_title)).getText().toString());
		assertEquals("Better selfies", ((TextView) tile.findViewById(R.id.ad_des)).getText().toString());
		assertEquals("Get it", ((TextView) tile.findViewById(R.id.install)).getText().toString());
		tile.performClick();
		assertEquals("market://details?id=com.example.cam", shadowOf(selector).getNextStartedActivity().getDataString());
	}

	private static List<String> strings(List<Uri> uris) {
		List<String> result = new ArrayList<>();
		for (Uri uri : uris) {
			result.add(uri.toString());
		}
		return result;
	}

	/** The colours, each channel rounded, at the middle of the photos that the view's cells show. */
	private static Set<Integer> colours(View view, Set<Integer> into) {
		if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			Bitmap photo = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
			int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
			into.add(Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0, Color.blue(pixel) > 128 ? 255 : 0));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				colours(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}
}

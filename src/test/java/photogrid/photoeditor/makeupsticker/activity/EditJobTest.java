package photogrid.photoeditor.makeupsticker.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.List;

import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/** Edit: the home's edit entry, the photo grid, the square editor showing the pick, and its save handing over to share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditJobTest {

	@Test
	public void thePickedPhotoOpensInTheEditorWhoseSaveHandsTheSavedImageToShare() throws Exception {
		List<Uri> photos = Host.addPhotos(Host.halves(Color.RED, Color.BLUE));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		home.findViewById(R.id.edit_picture_layout).performClick();
		SinglePhotoSelectorActivity selector = (SinglePhotoSelectorActivity) Host.next(home);

		ViewGroup screen = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
		GridView grid = (GridView) ((ViewGroup) screen.getChildAt(1)).getChildAt(0);
		Host.await(() -> grid.getCount() > 0);
		grid.performItemClick(null, 0, 0);
		Intent edit = shadowOf(selector).peekNextStartedActivity();
		assertEquals(photos.get(0), edit.getParcelableExtra("uri"));
		assertEquals(photos.get(0), edit.getParcelableExtra("SelectPicturePath2"));
		assertTrue(selector.isFinishing());

		SquareActivity square = (SquareActivity) Host.next(selector);
		ImageView picture = (ImageView) ((ViewGroup) square.findViewById(R.id.ding)).getChildAt(2);
		Host.await(() -> picture.getDrawable() != null);
		Bitmap shown = ((FastBitmapDrawable) picture.getDrawable()).getBitmap();
		assertEquals(300, shown.getWidth());
		assertColour(Color.RED, shown, 75, 100);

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
		square.findViewById(R.id.iv_filter).performClick();
		Host.pass(500);
		View group = square.findViewById(R.id.icon_classic);
		BMWBHorizontalListView list = square.findViewById(R.id.group_list_classic);
		assertEquals(View.GONE, list.getVisibility());
		((View) group.getParent()).performClick();
		Host.await(() -> list.getWidth() > 0 && list.getChildCount() > 1);
		TextView label = (TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(1);
		assertEquals("AMARO", label.getText().toString());
		list.performItemClick(list.getChildAt(1), 1, 1);
		Host.pass(500);
		assertEquals(View.VISIBLE, square.findViewById(R.id.filter_close).getVisibility());

		Bitmap saved = save(square);
		assertColour(Color.RED, saved, 75, 100);
		assertColour(Color.BLUE, saved, 225, 100);
	}

	/** From the home's edit entry to the editor showing a photo, its left half red and its right half blue. */
	static SquareActivity openEditor() throws Exception {
		List<Uri> photos = Host.addPhotos(Host.halves(Color.RED, Color.BLUE));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		home.findViewById(R.id.edit_picture_layout).performClick();
		SinglePhotoSelectorActivity selector = (SinglePhotoSelectorActivity) Host.next(home);
		selector.onPhotoSelected(photos.get(0));
		SquareActivity square = (SquareActivity) Host.next(selector);
		ImageView picture = (ImageView) ((ViewGroup) square.findViewById(R.id.ding)).getChildAt(2);
		Host.await(() -> picture.getDrawable() != null);
		return square;
	}

	/** Taps save and reads the picture that share is handed. */
	static Bitmap save(Activity editor) throws InterruptedException {
		editor.findViewById(R.id.iv_right).performClick();
		Host.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		return BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("uri")).getPath());
	}

	/** The pixel is near the colour, as a JPEG keeps it. */
	static void assertColour(int colour, Bitmap picture, int x, int y) {
		int pixel = picture.getPixel(x, y);
		assertTrue(String.format("#%08x at %d,%d", pixel, x, y), Math.abs(Color.red(pixel) - Color.red(colour)) < 40
				&& Math.abs(Color.green(pixel) - Color.green(colour)) < 40 && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40);
	}
}

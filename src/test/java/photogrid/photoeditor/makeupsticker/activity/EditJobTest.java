package photogrid.photoeditor.makeupsticker.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.List;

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
		List<Uri> photos = Host.addPhotos(Color.RED);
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
		int middle = shown.getPixel(150, 100);
		assertTrue(Color.red(middle) > 240 && Color.green(middle) < 15);

		square.findViewById(R.id.iv_right).performClick();
		Host.await(() -> shadowOf(square).peekNextStartedActivity() != null);
		Intent share = shadowOf(square).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		Bitmap saved = BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("uri")).getPath());
		assertEquals(300, saved.getWidth());
		assertEquals(200, saved.getHeight());
	}
}

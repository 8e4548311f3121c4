package photogrid.photoeditor.makeupsticker.free;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/** Free collage: the home's freestyle entry, two photos picked, and the free collage holding both as prints. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageJobTest {

	@Test
	public void twoPickedPhotosBecomeThePrintsOfTheFreeCollage() throws Exception {
		Host.addPhotos(Color.RED, Color.BLUE);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		home.findViewById(R.id.menu_freestyle).performClick();
		android.app.Activity selector = Host.next(home);
		ListView albums = selector.findViewById(R.id.listView1);
		Host.await(() -> albums.getCount() > 0);
		albums.performItemClick(null, 0, 0);
		Host.await(() -> selector.findViewById(R.id.ry) != null && ((RecyclerView) selector.findViewById(R.id.ry)).getChildCount() == 2);
		RecyclerView grid = selector.findViewById(R.id.ry);
		grid.getChildAt(0).performClick();
		grid.getChildAt(1).performClick();
		selector.findViewById(R.id.btOK).performClick();

		FreeCollageActivity free = (FreeCollageActivity) Host.next(selector);
		Host.await(() -> free.freeView.getStickerFreeCount() == 2);
		assertEquals(2, free.freeView.getStickerFreeCount());
	}
}

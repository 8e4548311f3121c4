package photogrid.photoeditor.makeupsticker.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/** Makeup: the home's makeup entry opens the selector in Mode 1, whose pick opens the makeup editor showing the photo; its sticker panel, its save and its back dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeUpJobTest {

	@Test
	public void thePhotoPickedFromTheMakeupEntryOpensInTheMakeupEditorWhoseSaveHoldsIt() throws Exception {
		MakeUpActivity makeup = openMakeup();
		Bitmap saved = EditJobTest.save(makeup, R.id.topbar_btn_save);
		assertEquals(300, saved.getWidth());
		assertEquals(200, saved.getHeight());
		EditJobTest.assertColour(Color.RED, saved, 5, 5);
		EditJobTest.assertColour(Color.RED, saved, 140, 195);
		EditJobTest.assertColour(Color.BLUE, saved, 160, 5);
		EditJobTest.assertColour(Color.BLUE, saved, 295, 195);
	}

	@Test
	public void theStickerPanelShowsItsGroupsAloneAndItsStickerIsInTheSave() throws Exception {
		MakeUpActivity makeup = openMakeup();
		makeup.findViewById(R.id.stickerLayout).performClick();
		Host.pass(1000);
		View root = makeup.getWindow().getDecorView();
		assertNotNull(EditJobTest.withText(root, "Bright"));
		assertNotNull(EditJobTest.withText(root, "Dark"));
		assertNull(EditJobTest.withText(root, "Edit photo"));
		GridView page = EditJobTest.first(root, GridView.class);
		Host.await(() -> page.getChildCount() == 4);
		page.performItemClick(page.getChildAt(0), 0, 0);
		Host.pass(1000);

		Bitmap saved = EditJobTest.save(makeup, R.id.topbar_btn_save);
		assertTrue(EditJobTest.count(saved, 0xFF00C853) > 100);
	}

	@Test
	public void theBackDialogsSaveSavesThePhoto() throws Exception {
		MakeUpActivity makeup = openMakeup();
		makeup.findViewById(R.id.topbar_btn_back).performClick();
		Host.pass(500);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(EditJobTest.withText(dialog, "Cancel"));
		assertNotNull(EditJobTest.withText(dialog, "Leave without saving"));
		EditJobTest.withText(dialog, "Save and leave").performClick();
		Host.await(() -> makeup.resultUri != null);
		assertTrue(makeup.isFinishing());
		Bitmap saved = BitmapFactory.decodeFile(makeup.resultUri.getPath());
		EditJobTest.assertColour(Color.RED, saved, 5, 5);
		EditJobTest.assertColour(Color.BLUE, saved, 295, 195);
	}

	/** From the home's makeup entry to the makeup editor showing a photo, its left half red and its right half blue. */
	static MakeUpActivity openMakeup() throws Exception {
		Uri photo = Host.addPhotos(Host.halves(Color.RED, Color.BLUE)).get(0);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		home.findViewById(R.id.main_makeup_layout).performClick();
		SinglePhotoSelectorActivity selector = (SinglePhotoSelectorActivity) Host.next(home);
		selector.onPhotoSelected(photo);

		MakeUpActivity makeup = (MakeUpActivity) Host.next(selector);
		ImageView picture = (ImageView) ((ViewGroup) makeup.findViewById(R.id.sizeView)).getChildAt(2);
		Host.await(() -> picture.getDrawable() != null);
		Bitmap shown = ((FastBitmapDrawable) picture.getDrawable()).getBitmap();
		assertEquals(300, shown.getWidth());
		EditJobTest.assertColour(Color.RED, shown, 75, 100);
		EditJobTest.assertColour(Color.BLUE, shown, 225, 100);
		return makeup;
	}
}

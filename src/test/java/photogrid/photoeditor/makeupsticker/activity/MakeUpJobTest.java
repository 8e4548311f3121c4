package photogrid.photoeditor.makeupsticker.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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

/** Makeup: the home's makeup entry opens the selector in Mode 1, whose pick opens the makeup editor showing the photo; back shows the exit dialog with its ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeUpJobTest {

	@Test
	public void thePhotoPickedFromTheMakeupEntryOpensInTheMakeupEditor() throws Exception {
		Uri photo = Host.addPhotos(Color.BLUE).get(0);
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
		int middle = shown.getPixel(150, 100);
		assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 15);

		makeup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		ViewGroup ad = exit.findViewById(R.id.ad_container);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(texts(ad).contains("Sponsored"));
		exit.findViewById(R.id.dialog_secondary).performClick();
		assertTrue(makeup.isFinishing());
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}
}

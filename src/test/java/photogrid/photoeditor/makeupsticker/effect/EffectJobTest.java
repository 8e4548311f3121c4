package photogrid.photoeditor.makeupsticker.effect;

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
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.activity.MySinglePhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.activity.ShareActivity;
import photogrid.photoeditor.makeupsticker.effect.pip.PIPMainActivity;
import photogrid.photoeditor.makeupsticker.effect.splash.SplashActivity;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/** Effects: the effect selector hands the gallery's pick to the PIP editor or the splash editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectJobTest {

	/** Taps the selector's gallery button and answers the system gallery with the photo. */
	private static Intent pick(MySinglePhotoSelectorActivity selector, Uri photo) {
		selector.findViewById(R.id.single_selector_gallery).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(selector).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, shadowOf(selector).getNextStartedActivity().getAction());
		shadowOf(selector).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
		return shadowOf(selector).getNextStartedActivity();
	}

	@Test
	public void theEffectsEntryHandsThePickedPhotoToThePipEditor() throws Exception {
		Uri photo = Host.addPhotos(Color.GREEN).get(0);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		Host.reportGles2();
		MainActivityA home = Robolectric.buildActivity(MainActivityA.class).setup().get();
		home.findViewById(R.id.effects_layout).performClick();
		MySinglePhotoSelectorActivity selector = (MySinglePhotoSelectorActivity) Host.next(home);

		Intent pip = pick(selector, photo);
		// PIPMainActivity itself renders through GPUImage, whose GL can't load under Robolectric.
		assertEquals(PIPMainActivity.class.getName(), pip.getComponent().getClassName());
		assertEquals(photo, pip.getParcelableExtra("uri"));
		assertEquals(0, pip.getIntExtra("index", -1));
		assertTrue(selector.isFinishing());
	}

	@Test
	public void theSplashSelectorOpensTheSplashEditorWhoseSaveHandsTheImageToShare() throws Exception {
		Uri photo = Host.addPhotos(Color.RED).get(0);
		Host.reportGles2();
		// The home's banner sends mode 2 (splash) for a SPLASH banner; no built-in banner has that type.
		Bundle info = new Bundle();
		info.putInt("mode", 2);
		info.putInt("index", 2);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MySinglePhotoSelectorActivity.class).putExtra("effect_info", info);
		MySinglePhotoSelectorActivity selector = Host.start(start);

		Intent open = pick(selector, photo);
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(photo, open.getParcelableExtra("uri"));
		assertEquals(2, open.getIntExtra("index", -1));

		SplashActivity splash = Host.start(open);
		ImageView picture = (ImageView) splash.findViewById(R.id.splash_view);
		Host.await(() -> picture.getDrawable() != null);
		assertEquals(300, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		splash.findViewById(R.id.titlebar_record_iv).performClick();
		Host.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent share = shadowOf(splash).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		Bitmap saved = BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("uri")).getPath());
		assertEquals(300, saved.getWidth());
		assertEquals(200, saved.getHeight());
	}
}

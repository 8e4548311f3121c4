/*
 * Checks the result screen that receives a saved picture as a string "uri" extra. Each test writes
 * a 320x240 green JPEG into the app's files directory and starts ShareActivity on that file's uri.
 * It then clicks views and reads either the preview bitmap or the intents recorded by the shadow,
 * taking them in the order the clicks started them.
 */
package photogrid.photoeditor.makeupsticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.Host;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/** Share: the result screen shows the saved image, its entries send it to their apps, and home goes back to the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobTest {

	@Test
	public void theSavedImageIsShownSentToEachAppAndHomeLeadsHome() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File file = new File(app.getFilesDir(), "saved.jpg");
		// A 320x240 image has a 4:3 ratio, so the preview's ratio can be checked against 4/3
		// within 0.02 whatever size it is scaled to.
		Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GREEN);
		try (OutputStream out = new FileOutputStream(file)) {
			// JPEG is lossy, so the pixel checks below allow slack rather than expecting pure
			// green.
			image.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		Uri uri = Uri.fromFile(file);
		Host.reportGles2();
		ShareActivity share = Host.start(new Intent(app, ShareActivity.class).putExtra("uri", uri.toString()));
		assertTrue(share.findViewById(R.id.shareArtImageView).isShown());
		Bitmap preview = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.shareArtImageView)).getDrawable()).getBitmap();
		assertEquals(4 / 3f, preview.getWidth() / (float) preview.getHeight(), 0.02f);
		// The corner and the centre are both sampled, so a preview drawn only in part fails. Green
		// above 230 with red and blue below 25 allows for JPEG error.
		for (int pixel : new int[] {preview.getPixel(0, 0), preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2)}) {
			assertTrue(Color.green(pixel) > 230 && Color.red(pixel) < 25 && Color.blue(pixel) < 25);
		}

		share.findViewById(R.id.shareWhatsappContainer).performClick();
		// getNextStartedActivity removes the intent it returns, so each click's intent must be
		// read before the next click is checked.
		Intent whatsapp = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
		assertEquals("com.whatsapp", whatsapp.getPackage());
		// The picture's uri is passed on as EXTRA_STREAM and must equal the uri built from the
		// file.
		assertEquals(uri, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
		share.findViewById(R.id.shareQQInstagramContainer).performClick();
		assertEquals("com.instagram.android", shadowOf(share).getNextStartedActivity().getPackage());
		share.findViewById(R.id.shareWeiboFacebookContainer).performClick();
		assertEquals("com.facebook.katana", shadowOf(share).getNextStartedActivity().getPackage());
		share.findViewById(R.id.shareTwitterContainer).performClick();
		// For this entry only the presence of share text is checked, not a target package.
		assertNotNull(shadowOf(share).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		share.findViewById(R.id.shareMoreContainer).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The last entry wraps its send intent in a chooser, so the stream is read from that inner
		// intent.
		assertEquals(uri, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));

		Host.pass(500);
		share.findViewById(R.id.shareHomeContainer).performClick();
		Intent home = shadowOf(share).getNextStartedActivity();
		assertEquals(MainActivityA.class.getName(), home.getComponent().getClassName());
		// Masking with FLAG_ACTIVITY_CLEAR_TOP checks that this flag is set, whatever other flags
		// the intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void aTapOnThePreviewEnlargesItAndASecondTapShrinksItBack() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File file = new File(app.getFilesDir(), "saved.jpg");
		Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GREEN);
		try (OutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		ShareActivity share = Host.start(new Intent(app, ShareActivity.class).putExtra("uri", Uri.fromFile(file).toString()));
		// The first tap on the container must show the compare layout. The second must hide it as
		// GONE, not INVISIBLE, so each tap toggles it.
		share.findViewById(R.id.shareContainer).performClick();
		Host.pass(500);
		assertTrue(share.findViewById(R.id.shareArtCompareLayout).isShown());
		share.findViewById(R.id.shareContainer).performClick();
		Host.pass(500);
		assertEquals(View.GONE, share.findViewById(R.id.shareArtCompareLayout).getVisibility());
	}
}

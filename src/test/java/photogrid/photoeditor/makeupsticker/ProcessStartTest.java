package photogrid.photoeditor.makeupsticker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import ads.sdk.core.BgPageSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;

/** Process start: the manifest's Application runs its onCreate whole. */
@RunWith(RobolectricTestRunner.class)
public class ProcessStartTest {

	@Test
	public void theApplicationStartsTheAdSetupAndRecordsItsMemoryTier() {
		PhotoMakerupApplication app = (PhotoMakerupApplication) RuntimeEnvironment.getApplication();
		assertSame(app.getApplicationContext(), PhotoMakerupApplication.getAppContext());
		// The ad setup ran once: a second start in this process is not allowed to set it up again.
		assertFalse(BgPageSource.getInstance().shouldInit(app));

		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setMemoryClass(48);
		PhotoMakerupApplication.lowMemoryDevice = PhotoMakerupApplication.highMemoryDevice = false;
		app.onCreate();
		assertTrue(PhotoMakerupApplication.mediumMemoryDevice);
		assertFalse(PhotoMakerupApplication.lowMemoryDevice || PhotoMakerupApplication.highMemoryDevice);
	}
}

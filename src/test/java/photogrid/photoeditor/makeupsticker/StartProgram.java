package photogrid.photoeditor.makeupsticker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.strategy.sdk.server.UpdateServer;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program in Robolectric, its host: the manifest's Application and launcher are built and
 * run, the splash's time passes, the screen it opens is built, and what that screen shows is printed.
 * The update server runs beside it, offering version 2.0, and the update screen that the home's
 * check opens is printed too.
 * The content server's stand-in serves the feeds that the splash asks for.
 * README: mvn -B -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

	public static void main(String[] args) throws IOException {
		System.setProperty("strategy.url", new UpdateServer(2, "2.0", "Faster filters", false).start(0));
		Result result = new JUnitCore().run(StartProgram.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// The content server's stand-in on stubs/contentserver/content, the program's hosts pointed at it.
		Host.serveContent(Host.CONTENT);
		Activity splash = Host.launch();
		System.out.println("Started " + splash.getClass().getName());
		Host.live(1000);
		Host.pass(5600);
		Activity home = Host.next(splash);
		System.out.println("Home screen: " + home.getClass().getName());
		Host.describe(home.getWindow().getDecorView(), System.out);
		Application app = RuntimeEnvironment.getApplication();
		Host.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Activity update = Host.start(shadowOf(app).getNextStartedActivity());
		System.out.println("Update check: " + update.getClass().getName());
		Host.describe(update.getWindow().getDecorView(), System.out);
	}
}

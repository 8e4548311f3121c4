/*
 * Lazily builds one shared instance that holds a fixed pool of five worker threads and a Handler
 * tied to the thread that first calls getInstance.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {

	private ExecutorService executorService;

	private final Handler handler = new Handler();

	private static AsyncExecutor instance;

	private AsyncExecutor() {
		executorService = Executors.newFixedThreadPool(5);
	}

	/**
	 * Synchronized so two threads racing on the first call cannot build two pools.
	 */
	public static synchronized AsyncExecutor getInstance() {
		if (instance == null) {
			instance = new AsyncExecutor();
		}
		return instance;
	}

}

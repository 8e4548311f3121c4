package com.solrario.libstickercollage.stickervertical.sticker;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sticker store's threads: io for file and network work, the sticker pool for handing
 * results to listeners.
 */
public class StickerExecutors {

	private static final ExecutorService IO = Executors.newCachedThreadPool();

	public static Executor io() {
		return IO;
	}

	public static class StickerThreadPool {
		private static final ExecutorService POOL = Executors.newFixedThreadPool(2);

		public static Executor get() {
			return POOL;
		}
	}
}

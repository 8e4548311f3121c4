/*
 * Provides two executors: a process-wide fixed thread pool for background work, built on first
 * request, and a singleton that runs each task on the Android main thread by posting it to a
 * main-looper Handler. Both are created lazily inside a check-lock-check on their own class.
 */
package photogrid.photoeditor.makeupsticker.application;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photogrid.photoeditor.makeupsticker.markers.Host;

public class AsyncExecutorProvider implements Host {
    /**
     * volatile lets the outer null check in getExecutor see a fully built pool without taking the
     * lock.
     */
    private static volatile ExecutorService executor;

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (AsyncExecutorProvider.class) {
                if (executor == null) {
                    // Pool size follows the core count, for example 8 threads on an 8-core device;
                    // a non-positive count falls back to 2.
                    int cpus = Runtime.getRuntime().availableProcessors();
                    if (cpus <= 0) {
                        cpus = 2;
                    }
                    executor = Executors.newFixedThreadPool(cpus);
                }
            }
        }
        return executor;
    }

    public static class MainThreadExecutor implements Executor {

        private static MainThreadExecutor instance;

        public static MainThreadExecutor getInstance() {
            if (instance == null) {
                synchronized (MainThreadExecutor.class) {
                    if (instance == null) {
                        instance = new MainThreadExecutor();
                    }
                }
            }
            return instance;
        }

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {

        }

        @Override
        public void execute(Runnable command) {

            // The task runs later on the main looper, in post order, and execute returns at once.
            mainHandler.post(command);
        }
    }
}

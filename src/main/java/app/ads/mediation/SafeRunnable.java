package app.ads.mediation;

/**
 * Runs the given job and keeps any failure from reaching the worker thread.
 */
public class SafeRunnable implements Runnable {
    private Runnable runnable;

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable == null) {
            return;
        }
        try {
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

package photogrid.photoeditor.makeupsticker.material.data;

/**
 * Runs a task and then lets the serial executor schedule the next one.
 */
class ReleasingRunnable implements Runnable {
    final FileCache.SerialExecutor owner;
    final Runnable task;

    ReleasingRunnable(FileCache.SerialExecutor owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            owner.scheduleNext();
        }
    }
}

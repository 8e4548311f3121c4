/*
 * Wraps one queued task and, in a finally block, asks the serial executor to start the next task,
 * even when this one throws.
 */
package com.solrario.libstickercollage.stickervertical.sticker;

class SerialExecutorTask implements Runnable {
    final ConfigStore.SerialExecutor serialExecutor;
    final Runnable task;

    SerialExecutorTask(ConfigStore.SerialExecutor serialExecutor, Runnable task) {
        this.serialExecutor = serialExecutor;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            serialExecutor.scheduleNext();
        }
    }
}

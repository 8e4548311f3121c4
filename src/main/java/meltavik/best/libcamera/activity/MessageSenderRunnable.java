/*
 * Runnable that, when run, obtains message 1 from the holder's handler and sends it back to that
 * same handler.
 */
package meltavik.best.libcamera.activity;

class MessageSenderRunnable implements Runnable {
    final TemplateCameraActivity.MessageHolder owner;

    MessageSenderRunnable(TemplateCameraActivity.MessageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.obtainMessage(1).sendToTarget();
    }
}

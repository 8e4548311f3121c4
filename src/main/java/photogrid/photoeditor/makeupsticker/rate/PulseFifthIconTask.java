/*
 * Posted by RateDialogFragment.animateStars only for a five-star tap, 434 ms in; pulses and lights
 * star index 4.
 */
package photogrid.photoeditor.makeupsticker.rate;

class PulseFifthIconTask implements Runnable {
    final RateDialogFragment owner;

    PulseFifthIconTask(RateDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.pulseIcon(this.owner.starImages[4], 248);
    }
}

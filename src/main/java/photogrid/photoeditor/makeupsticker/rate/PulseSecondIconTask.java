/*
 * Posted by RateDialogFragment.animateStars for taps on stars two to five, 248 ms in; pulses and
 * lights star index 1.
 */
package photogrid.photoeditor.makeupsticker.rate;

class PulseSecondIconTask implements Runnable {
    final RateDialogFragment owner;

    PulseSecondIconTask(RateDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.pulseIcon(this.owner.starImages[1], 248);
    }
}

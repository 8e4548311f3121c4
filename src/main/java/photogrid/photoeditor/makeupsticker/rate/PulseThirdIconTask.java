/*
 * Posted by RateDialogFragment.animateStars for taps on stars three to five, 310 ms in; pulses and
 * lights star index 2.
 */
package photogrid.photoeditor.makeupsticker.rate;

class PulseThirdIconTask implements Runnable {
    final RateDialogFragment owner;

    PulseThirdIconTask(RateDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.pulseIcon(this.owner.starImages[2], 248);
    }
}

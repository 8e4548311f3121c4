/*
 * Posted by RateDialogFragment.animateStars for every star tap, 186 ms in; pulses and lights star
 * index 0.
 */
package photogrid.photoeditor.makeupsticker.rate;

class PulseFirstIconTask implements Runnable {
    final RateDialogFragment owner;

    PulseFirstIconTask(RateDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.pulseIcon(this.owner.starImages[0], 248);
    }
}

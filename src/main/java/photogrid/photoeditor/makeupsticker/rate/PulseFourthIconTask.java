/*
 * Posted by RateDialogFragment.animateStars for four- or five-star taps, 372 ms in; pulses and
 * lights star index 3.
 */
package photogrid.photoeditor.makeupsticker.rate;

class PulseFourthIconTask implements Runnable {
    final RateDialogFragment owner;

    PulseFourthIconTask(RateDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.pulseIcon(this.owner.starImages[3], 248);
    }
}

/*
 * Switches the SquareAdjustBarView's adjustment mode when a resource item is clicked: the item id
 * becomes currentMode and the seek bar jumps to the value stored for that mode. Setting the
 * progress can in turn fire the seek bar's change listener with the new value, which applies it
 * again for the new mode.
 */
package photogrid.photoeditor.makeupsticker.square.adjust;

import android.view.View;

import org.galmerix.lib.resource.view.BMResImageLayout;

class AdjustSyncListener implements BMResImageLayout.OnResItemClickListener {

    final SquareAdjustBarView view;

    AdjustSyncListener(SquareAdjustBarView squareAdjustBarView) {
        this.view = squareAdjustBarView;
    }

    // The item id selects the current mode and shows its stored value on the seek bar
    @Override
    public void onResItemClick(View view, int i, String str) {
        // Ids are matched in two runs, 65281 to 65289 and 65296 to 65300. For example, 65283 sets
        // currentMode to 65283 and moves the bar to saturation. A match returns at once, so the
        // second switch only sees ids the first did not take.
        switch (i) {
            case 65281:
                this.view.currentMode = 65281;
                this.view.seekBar.setProgress(this.view.brightness);
                return;
            case 65282:
                this.view.currentMode = 65282;
                this.view.seekBar.setProgress(this.view.contrast);
                return;
            case 65283:
                this.view.currentMode = 65283;
                this.view.seekBar.setProgress(this.view.saturation);
                return;
            case 65284:
                this.view.currentMode = 65284;
                this.view.seekBar.setProgress(this.view.sharpness);
                return;
            case 65285:
                this.view.currentMode = 65285;
                this.view.seekBar.setProgress(this.view.warmth);
                return;
            case 65286:
                this.view.currentMode = 65286;
                this.view.seekBar.setProgress(this.view.tint);
                return;
            case 65287:
                this.view.currentMode = 65287;
                this.view.seekBar.setProgress(this.view.fade);
                return;
            case 65288:
                this.view.currentMode = 65288;
                this.view.seekBar.setProgress(this.view.highlights);
                return;
            case 65289:
                this.view.currentMode = 65289;
                this.view.seekBar.setProgress(this.view.shadows);
                return;
            // Falls through to the second switch; an id in neither run, such as 65290, leaves
            // currentMode and the bar as they were.
            default:
                break;
        }
        switch (i) {
            case 65296:
                this.view.currentMode = 65296;
                this.view.seekBar.setProgress(this.view.hue);
                return;
            case 65297:
                this.view.currentMode = 65297;
                this.view.seekBar.setProgress(this.view.blur);
                return;
            case 65298:
                this.view.currentMode = 65298;
                this.view.seekBar.setProgress(this.view.grain);
                return;
            case 65299:
                this.view.currentMode = 65299;
                this.view.seekBar.setProgress(this.view.exposure);
                return;
            case 65300:
                this.view.currentMode = 65300;
                this.view.seekBar.setProgress(this.view.vignette);
                return;
            // Unknown ids are ignored without error.
            default:
                return;
        }
    }
}

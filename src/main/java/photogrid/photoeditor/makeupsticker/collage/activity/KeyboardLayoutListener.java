/*
 * Forwards each keyboard layout change to the barrage bar as its container sizes, in the order
 * keyboard height, screen height, previous height. The visible flag is not passed on.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import org.galmerix.lib.SysSnap.BMKeyboardLayout;

/** Forwards keyboard layout changes to the barrage bar. */
class KeyboardLayoutListener implements BMKeyboardLayout.KeyboardLayoutCallback {
    KeyboardLayoutListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChanged(boolean visible, int keyboardHeight, int screenHeight,
                                  int previousHeight) {
        // While barrageBar is null the change is dropped, so the bar gets no sizes that arrived
        // before it existed.
        if (activity.barrageBar != null) {
            activity.barrageBar.setContainerSizes(keyboardHeight, screenHeight, previousHeight);
        }
    }

    final CollageActivity activity;
}

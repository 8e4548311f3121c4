/*
 * Forwards width, keyboard height and visible height from the keyboard layout to the activity's
 * tag bar. Calls are dropped while tagBar is null, and keyboardShown is not passed on.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import org.galmerix.lib.SysSnap.BMKeyboardLayout;

class KeyboardSizeListener implements BMKeyboardLayout.OnSizeChangedListener {
    final TemplateCollageNewActivity activity;

    KeyboardSizeListener(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public void onSizeChanged(boolean keyboardShown, int width, int keyboardHeight, int visibleHeight) {
        if (this.activity.tagBar != null) {
            this.activity.tagBar.onKeyboardSizeChanged(width, keyboardHeight, visibleHeight);
        }
    }
}

/*
 * Callback contract that hands a key code with its KeyEvent to a handler.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.KeyEvent;

public interface CollageKeyHandler {
    boolean handleKey(int i, KeyEvent keyEvent);
}

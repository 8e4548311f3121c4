package com.prinoto.libfreecollage.key;

import android.view.KeyEvent;

/**
 * An open panel that takes the back key first; true when it used the key.
 */
public interface KeyBackHandler {
    boolean onKeyDown(int keyCode, KeyEvent event);
}

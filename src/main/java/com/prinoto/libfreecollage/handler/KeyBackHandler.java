package com.prinoto.libfreecollage.handler;

import android.view.KeyEvent;

/**
 * A panel that closes its own sub-panel on back; true when it used the key.
 */
public interface KeyBackHandler {
	boolean onKeyBack(int keyCode, KeyEvent event);
}

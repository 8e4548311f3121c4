package com.solvefen.internal;

import com.solvefen.UpdateLib;

/**
 * @desc 事件回调缓存
 * 
 */
public class EventCallbackCache {
	// Set by CheckImpl before UpdateActivity starts; UpdateActivity reports the button events here.
	public static UpdateLib.EventCallback eventCallback;
}

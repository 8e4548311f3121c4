package org.galmerix.lib.onlinestore.activity;

/**
 * A kind of material that the online store sells; its items are kept under material/<name> in
 * the app's files folder (see OnlineStoreHelper).
 */
public enum OnlineStoreType {
	BACKGROUND
}

package org.galmerix.lib.resource.manager;

import org.galmerix.lib.resource.BMWBRes;

/**
 * A list of resources that a bar or list view shows. An implementation gives getCount and one of
 * the item getters; the other getters lead to it.
 */
public interface BMWBResList {

	int getCount();

	default BMWBRes getRes(int index) {
		return getItem(index);
	}

	default BMWBRes getItem(int index) {
		return getResource(index);
	}

	default BMWBRes getResource(int index) {
		return getSticker(index);
	}

	default BMWBRes getSticker(int index) {
		return getRes(index);
	}
}

/*
 * Resource list that reports no items: getCount returns 0, and getItem returns null for any
 * position.
 */
package com.prinoto.libfreecollage.res.resource.collage;

import org.galmerix.lib.collagelib.model.CollageInfo;
import org.galmerix.lib.resource.manager.BMWBResList;

public class CollageAdapter implements BMWBResList {

	@Override
	public int getCount() {

		return 0;
	}

	public CollageInfo getItem(int pos) {

		return null;
	}

}

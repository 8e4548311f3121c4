/*
 * Collage resource that keeps its items in an ordered list; addItem appends, and accepts
 * duplicates and nulls.
 */
package com.prinoto.libfreecollage.res.resource.collage;

import java.util.ArrayList;

import org.galmerix.lib.resource.BMWBRes;

public class CollageRes extends BMWBRes {

	public ArrayList<CollageItem>	items	= new ArrayList<CollageItem>();

	public void addItem(CollageItem item) {
		items.add(item);
	}

}

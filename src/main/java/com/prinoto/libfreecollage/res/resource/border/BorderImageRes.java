/*
 * Frame image resource that adds a selection flag, initially unselected.
 */
package com.prinoto.libfreecollage.res.resource.border;

import org.galmerix.lib.resource.BMWBImageRes;

/**
 * 类描述：画框资源结构对象<br>
 */
public class BorderImageRes extends BMWBImageRes {

	public boolean	selected	= false;
}

package com.prinoto.libfreecollage.adapter;

import android.content.Context;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BgGroupAdapter;

/**
 * A row of resource icons, each in a square cell of the given size in dp.
 */
public class ResListAdapter extends BgGroupAdapter {

    public ResListAdapter(Context context, BMWBRes[] resources, int sizeDp) {
        super(context, resources);
        setItemSize(sizeDp, sizeDp, sizeDp);
    }
}

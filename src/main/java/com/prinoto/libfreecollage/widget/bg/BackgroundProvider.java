/*
 * Supplies background resource sets. query wraps the online store's background materials in a
 * BgPresetResources for the given group id, ignores its projection argument and returns a new
 * object on every call. getType returns the group count for the type chosen at construction, which
 * is 0 by default.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.content.Context;

import org.galmerix.lib.onlinestore.data.manager.OnlineStoreHelper;
import org.galmerix.lib.onlinestore.activity.OnlineStoreType;

import com.prinoto.libfreecollage.base.BgSelectionHandler;

public class BackgroundProvider implements BgSelectionHandler {
    private Context context;

    private int type = 0;

    public BackgroundProvider(Context context) {
        this.context = context;
    }

    public BackgroundProvider(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Returns an empty label whatever id is given.
     */
    public String getLabel(int id) {
        return "";
    }

    public int getType() {
        return BgResourceList.getGroupCount(type);
    }

    public BgPresetResources query(int projection, int id) {
        return new BgPresetResources(context, id, OnlineStoreHelper.getMaterials(OnlineStoreType.BACKGROUND));
    }

}

/*
 * Frame resource that holds a context, with a line draw mode that chooses between scaling and
 * tiling.
 */
package com.prinoto.libfreecollage.res.resource.border;

import android.content.Context;

public class TBorderRes extends BorderImageRes {

    private Context context;

    public TBorderRes(Context context) {
        this.context = context;
    }

    /**
     * 边線繪製模式
     */
    public static enum LineDrawMode {
        SCALE, TILE;
    }

}

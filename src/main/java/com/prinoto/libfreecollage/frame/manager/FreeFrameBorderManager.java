/*
 * Builds the border list once, in the constructor: a text-only "ori" entry at index 0, then count
 * asset-backed borders. It serves them by position. Because of the leading entry, index k (k ≥ 1)
 * is border_k, and getCount is count + 1.
 */
package com.prinoto.libfreecollage.frame.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.border.res.BMWBBorderRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * The print borders of the free collage: first "ori" (no border), then count borders from the
 * assets, free_border/border_N.png (N from 1), each its own icon.
 */
public class FreeFrameBorderManager implements BMWBResList {

    private final List<BMWBBorderRes> borders = new ArrayList<>();

    /**
     * A count of 0 or less leaves only the "ori" entry. Asset files are not checked here; only
     * their paths are built.
     */
    public FreeFrameBorderManager(Context context, int count) {
        BMWBBorderRes original = new BMWBBorderRes();
        original.setContext(context);
        original.setName("ori");
        original.setIsShowText(true);
        original.setShowText("Ori");
        borders.add(original);
        for (int i = 1; i <= count; i++) {
            BMWBBorderRes border = new BMWBBorderRes();
            border.setContext(context);
            border.setName("border_" + i);
            border.setIconFileName("free_border/border_" + i + ".png");
            // The icon is read from the asset path set on the line above.
            border.setIconType(BMWBRes.LocationType.ASSERT);
            borders.add(border);
        }
    }

    @Override
    public int getCount() {
        return borders.size();
    }

    @Override
    public BMWBRes getRes(int index) {
        // Returns null for any index outside 0..count, including negative ones.
        return index >= 0 && index < borders.size() ? borders.get(index) : null;
    }
}

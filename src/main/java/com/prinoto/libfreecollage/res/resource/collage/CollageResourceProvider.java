package com.prinoto.libfreecollage.res.resource.collage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.prinoto.libfreecollage.view.FreeView;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * The compositions offered for the free collage (FreeView's compose indexes, in order): grid,
 * cascade, circle, row, column and scatter; a single photo gets the first three. Each shows its
 * name over the icon free_plate/plate_N.png (N from 0).
 */
public class CollageResourceProvider implements BMWBResList {

    private static final String[] NAMES = {"Grid", "Cascade", "Circle", "Row", "Column", "Scatter"};

    private final Context context;
    private final List<BMWBRes> plates = new ArrayList<>();

    public CollageResourceProvider(Context context) {
        this.context = context;
    }

    /**
     * Fills the list for photoCount photos on a canvas of scaleType.
     */
    public void loadResources(int photoCount, FreeView.BgScaleType scaleType) {
        plates.clear();
        int count = photoCount > 1 ? NAMES.length : 3;
        for (int i = 0; i < count; i++) {
            BMWBRes plate = new BMWBRes();
            plate.setContext(context);
            plate.setName(NAMES[i]);
            plate.setIconFileName("free_plate/plate_" + i + ".png");
            plate.setIconType(BMWBRes.LocationType.ASSERT);
            plate.setIsShowText(true);
            plate.setShowText(NAMES[i]);
            plates.add(plate);
        }
    }

    @Override
    public int getCount() {
        return plates.size();
    }

    @Override
    public BMWBRes getRes(int index) {
        return index >= 0 && index < plates.size() ? plates.get(index) : null;
    }
}

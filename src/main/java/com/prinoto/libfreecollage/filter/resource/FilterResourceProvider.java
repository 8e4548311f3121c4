/*
 * Builds one filter item per GPUFilterType constant, in the enum's declaration order, and serves
 * them by position. NOFILTER is labelled "Original", and every other item shows its constant name.
 */
package com.prinoto.libfreecollage.filter.resource;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * The collage filters: the original, then every built-in look, each shown by its name.
 */
public class FilterResourceProvider implements BMWBResList {

    /**
     * This list is filled only in the constructor. Because it follows the enum order, position i
     * here matches GPUFilterType.values()[i].
     */
    private final List<InstaFilterItem> filters = new ArrayList<>();

    public FilterResourceProvider(Context context) {
        for (GPUFilterType type : GPUFilterType.values()) {
            InstaFilterItem item = new InstaFilterItem();
            item.setContext(context);
            item.setFilterType(type);
            item.setIconType(BMWBRes.LocationType.FILTERED);
            String name = type == GPUFilterType.NOFILTER ? "Original" : type.name();
            item.setName(name);
            item.setIsShowText(true);
            item.setShowText(name);
            filters.add(item);
        }
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public BMWBRes getRes(int index) {
        // An index below 0 or past the end returns null instead of throwing, so callers must check
        // the result.
        return index >= 0 && index < filters.size() ? filters.get(index) : null;
    }
}

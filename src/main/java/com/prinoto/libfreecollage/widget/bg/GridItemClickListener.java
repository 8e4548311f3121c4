/*
 * Looks up the tapped grid item in the fragment's adapter and passes it, with the fragment's
 * categoryId, to the selection listener if one is set.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.view.View;
import android.widget.AdapterView;

import org.galmerix.lib.resource.BMWBRes;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BackgroundFragment fragment;

    GridItemClickListener(BackgroundFragment backgroundfragment) {
        fragment = backgroundfragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's loaded items, and the item is fetched even when no
        // listener is set.
        BMWBRes res = (BMWBRes) fragment.adapter.getItem(position);
        if (fragment.listener != null) {
            fragment.listener.onItemSelected(res, fragment.categoryId);
        }
    }
}

/*
 * Shows one page of backgrounds in a six-column grid. setLoadParams must be called before the view
 * is created, because onCreateView builds a new BackgroundAdapter and loads it with those values.
 * Taps go through GridItemClickListener to the OnItemSelectedListener, along with the stored
 * categoryId, and onDestroy releases the adapter's bitmaps.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.prinoto.libfreecollage.R;

import org.galmerix.lib.resource.BMWBRes;

public class BackgroundFragment extends Fragment {

    private GridView grid;
    /**
     * Package-private so GridItemClickListener can read the adapter, listener and category.
     */
    BackgroundAdapter adapter;
    OnItemSelectedListener listener;
    int categoryId;
    private int page;

    public void setLoadParams(int categoryId, int page) {
        this.categoryId = categoryId;
        this.page = page;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        this.listener = l;
    }

    public void releaseAdapter() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.bg_grid_fragment, container, false);

        grid = (GridView) root.findViewById(R.id.gridView);

        adapter = new BackgroundAdapter();
        adapter.setContext(getActivity());
        adapter.loadPage(categoryId, page);

        grid.setOnItemClickListener(new GridItemClickListener(BackgroundFragment.this));
        grid.setAdapter(adapter);
        // Six columns matches the adapter's sizing of each square as a sixth of the screen width.
        grid.setNumColumns(6);
        return root;
    }

    @Override
    public void onDestroy() {
        releaseAdapter();
        super.onDestroy();
    }

    /**
     * Receives the tapped resource together with the category set through setLoadParams.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(BMWBRes res, int categoryId);
    }

}

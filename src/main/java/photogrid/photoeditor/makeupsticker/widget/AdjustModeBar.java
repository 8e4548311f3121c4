/*
 * Adjust-mode menu bar: it inflates a BMResImageLayout, fills it with a fresh AdjustItemList each
 * time show is called, and relays item taps to an outer listener. The layout's own click listener
 * is an inner handler that forwards to itemClickListener, so the outer listener can be set or
 * replaced at any time, before or after show.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import org.galmerix.lib.resource.adapter.ResImageAdapter;
import org.galmerix.lib.resource.view.BMResImageLayout;

import photogrid.photoeditor.makeupsticker.R;

public class AdjustModeBar extends RelativeLayout {
    private ResImageAdapter adapter;
    private Context context;
    private BMResImageLayout imageLayout;
    /**
     * Public and also set by setItemClickListener; null means taps are ignored.
     */
    public BMResImageLayout.OnResItemClickListener itemClickListener;

    private class ResItemClickHandler implements BMResImageLayout.OnResItemClickListener {
        ResItemClickHandler() {
        }

        @Override
        public void onResItemClick(View v, int position, String name) {
            AdjustModeBar.this.resetSelection();
            if (AdjustModeBar.this.itemClickListener != null) {
                AdjustModeBar.this.itemClickListener.onResItemClick(v, position, name);
            }
        }
    }

    public AdjustModeBar(Context context) {
        super(context);
        initViews(context);
    }

    public AdjustModeBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.adjustmode_menu_layout, this, true);
        this.context = context;
        this.imageLayout = (BMResImageLayout) findViewById(R.id.res_image_layout);
        this.imageLayout.itemClickListener = new ResItemClickHandler();
    }

    public void setItemClickListener(BMResImageLayout.OnResItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Disposes the previous adapter before building a new one, so repeated calls keep a single
     * live adapter.
     */
    public void show() {
        if (this.adapter != null) {
            this.adapter.dispose();
            this.adapter = null;
        }
        this.adapter = new AdjustItemList(this.context);
        this.adapter.setImageSize(35, 35);
        // Selection goes back to the first item on every show.
        this.imageLayout.setSelectImageLocation(0);
        this.imageLayout.setAdapter(this.adapter);
        setVisibility(View.VISIBLE);
    }

    private void resetSelection() {
    }
}

/*
 * Shows a horizontal list of fixed aspect ratios, tracks the selected one and reports each new
 * choice to a ScaleCallback. The list view and adapter are created once and reused. selectedIndex
 * decides which row is drawn selected. savedIndex holds a snapshot taken by saveSelection when the
 * chooser is accepted, and restoreSelection reverts to it when the chooser is cancelled.
 */
package photogrid.photoeditor.makeupsticker.collage.view.mainOp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import photogrid.photoeditor.makeupsticker.R;

public class ScaleView {
    private View rootView;
    private ScaleAdapter adapter;

    /**
     * Index into SCALE.values() of the highlighted ratio, or -1 for none.
     */
    int selectedIndex = -1;
    private int savedIndex = -1;

    CollageMainOpView.ScaleCallback callback;

    public ScaleView(CollageMainOpView.ScaleCallback callback) {
        this.callback = callback;
    }

    /**
     * Each constant holds the value of its label's first number divided by its second, an icon
     * drawable id and the label text. Declaration order is row order, so stored indexes depend on
     * it.
     */
    enum SCALE {
        ONE_ONE(1.0f, 2131232124, "1:1"),
        ONE_TWO(0.5f, 2131232125, "1:2"),
        TWO_ONE(2f, 2131232126, "2:1"),
        TWO_THREE(0.66666666f, 2131232127, "2:3"),
        THREE_TWO(1.5f, 2131232128, "3:2"),
        THREE_FOUR(0.75f, 2131232129, "3:4"),
        FOUR_THREE(1.3333334f, 2131232130, "4:3"),
        FOUR_FIVE(0.8f, 2131232131, "4:5"),
        FIVE_FOUR(1.25f, 2131232132, "5:4"),
        FIVE_SEVEN(0.71428573f, 2131232133, "5:7"),
        SEVEN_FOUR(1.4f, 2131232134, "7:5"),
        NINE_SIXTEEN(0.5625f, 2131232135, "9:16"),
        SIXTEEN_NINE(1.77777778f, 2131232123, "16:9");

        float scale;
        String name;
        int redId;

        SCALE(float scale, int redId, String name) {
            this.scale = scale;
            this.redId = redId;
            this.name = name;
        }
    }

    /**
     * A pivot at x 0 makes the host's scaleX transition grow the panel from its left side.
     */
    private void inflateRoot(Context context, ViewGroup parent) {
        if (context != null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_scale_panel, parent, false);
            rootView.setPivotX(0);
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new ScaleAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Reuses one view and detaches it from any old parent. A null context on the first call leaves
     * rootView null.
     */
    public View getView(Context context, ViewGroup parent) {
        if (rootView == null) {
            inflateRoot(context, parent);
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public void saveSelection() {
        this.savedIndex = selectedIndex;
    }

    /**
     * Finds the first constant within 0.001 of scale; for example, 0.6667 matches TWO_THREE at
     * index 3. A value that matches none falls back to index 0, ONE_ONE. Picking the already
     * selected index does nothing. Otherwise the callback fires and only the old and new rows are
     * redrawn. getView must have run first, because adapter is used without a null check.
     */
    public void selectScale(float scale) {

        SCALE[] values = SCALE.values();
        int scaleIndex = 0;
        final int len = values.length;
        for (int i = 0; i < len; i++) {
            if (Math.abs(values[i].scale - scale) < 0.001) {
                scaleIndex = i;
                break;
            }
        }
        int previousIndex = selectedIndex;
        if (previousIndex == scaleIndex) {
            return;
        }
        if (scaleIndex >= 0 && scaleIndex < len) {
            this.selectedIndex = scaleIndex;
            SCALE scaleItem = values[scaleIndex];
            if (callback != null) {
                callback.onScaleSelected(scaleItem.scale);
            }
            if (previousIndex != -1) {
                adapter.notifyItemChanged(previousIndex);
            }
            adapter.notifyItemChanged(selectedIndex);
        }
    }

    /**
     * Showing means the view is attached to any parent. hide and the host's container changes
     * control this.
     */
    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    public void hide() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Redraws every row because the restored index can be any position. savedIndex starts at -1,
     * so restoring before any save clears the highlight.
     */
    public void restoreSelection() {
        this.selectedIndex = savedIndex;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    class ScaleAdapter extends RecyclerView.Adapter<ScaleAdapter.ScaleHolder> {
        SCALE[] scales = SCALE.values();

        @Override
        public ScaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_scale_item, parent, false);
            return new ScaleHolder(view);
        }

        /**
         * Both views are reset first because recycled holders can still carry the selected state
         * of an earlier row.
         */
        @Override
        public void onBindViewHolder(ScaleHolder holder, int position) {
            holder.icon.setSelected(false);
            holder.label.setSelected(false);
            SCALE scale = scales[position];
            if (selectedIndex == position) {
                holder.icon.setSelected(true);
                holder.label.setSelected(true);
            }
            holder.icon.setImageResource(scale.redId);
            holder.label.setText(scale.name);
        }

        @Override
        public int getItemCount() {
            return scales.length;
        }

        class ScaleHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView label;

            public ScaleHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                label = itemView.findViewById(R.id.label);
                itemView.setOnClickListener(new BgFragment(this, ScaleView.this));
            }
        }
    }
}

/*
 * Shows a horizontal list of background items from BackgroundManager and reports taps through
 * StickerCallback; header items expand inline into their group. The root view is inflated once.
 * Each createView builds a new layout manager and adapter, reloads the top-level items and reads
 * the selected id from the callback. The panel's query is written into URL items at bind time. The
 * check mark appears only on the selected item when it is neither a blur item nor a URL item.
 */
package photogrid.photoeditor.makeupsticker.collage.view.mainOp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.background.item.BackgroundItem;
import photogrid.photoeditor.makeupsticker.background.item.BackgroundManager;
import photogrid.photoeditor.makeupsticker.background.item.BlurItem;
import photogrid.photoeditor.makeupsticker.background.item.UrlBackgroundItem;

public class StickerPanel {
    private RecyclerView recyclerView;
    private View rootView;
    private StickerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Shared toggle for blur items, flipped on each blur tap. It keeps its value across createView
     * calls for the life of this panel.
     */
    boolean expanded = false;
    /**
     * Unique id of the selected item, -1 until createView reads it from the callback.
     */
    int selectedId = -1;
    CollageMainOpView.StickerCallback callback;
    private String query;

    StickerPanel(CollageMainOpView.StickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Scrolls so that rows after pos come into view. The distance from the first fully visible row
     * to pos is added to the last fully visible row, then clamped to the end. Example: first 2,
     * last 5, pos 4 gives a target of 2 + 5 = 7, or count - 1 if there are fewer than 8 items.
     */
    private void scrollToItem(int pos) {
        if (layoutManager == null || recyclerView == null || adapter == null) {
            return;
        }
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int scrollPosition = pos - firstCompletelyVisibleItemPosition;
        int count = adapter.getItemCount();
        int padding = Math.abs(scrollPosition);
        int scrollTo = padding + layoutManager.findLastCompletelyVisibleItemPosition();
        if (scrollTo > count - 1) {
            scrollTo = count - 1;
        }
        recyclerView.scrollToPosition(scrollTo);
    }

    private void inflateRoot(Context context, ViewGroup parent) {
        if (context != null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_sticker_panel, parent, false);
            recyclerView = rootView.findViewById(2131296561);
        }
    }

    /**
     * A fresh adapter is built on every call, so the list goes back to the top-level items each
     * time the panel is shown.
     */
    View createView(Context context, ViewGroup parent) {
        if (rootView == null) {
            inflateRoot(context, parent);
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        if (callback != null) {
            selectedId = callback.getSelectedId();
        }
        layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StickerAdapter();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * The adapter and layout manager are dropped only when the view was attached. While
     * layoutManager is null, scrollToItem returns early.
     */
    public void detachView() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            recyclerView.setAdapter(null);
            layoutManager = null;
        }
    }

    /**
     * The stored value is read in onBindViewHolder, so the notify rebinds the visible rows with
     * it. An empty or null query leaves URL items unchanged.
     */
    public void setQuery(String query) {
        this.query = query;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

        final StickerPanel panel = StickerPanel.this;
        /**
         * Mutable list of visible rows. Header groups are inserted into and removed from it in
         * place.
         */
        List<BackgroundItem> items = new ArrayList<>();
        BackgroundManager library = new BackgroundManager();

        StickerAdapter() {
            List<BackgroundItem> topItems = library.getTopItems();
            items.addAll(topItems);
        }

        @Override
        public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sticker_item, parent, false);
            return new StickerHolder(view);
        }

        @Override
        public void onBindViewHolder(StickerHolder holder, int position) {
            // The check mark is hidden first because a recycled holder may still show it.
            holder.checkMark.setVisibility(View.GONE);

            if (position < 0 || position >= items.size()) {
                return;
            }

            BackgroundItem item = items.get(position);

            if (item instanceof UrlBackgroundItem && !TextUtils.isEmpty(query)) {
                UrlBackgroundItem urlBgItem = (UrlBackgroundItem) item;
                urlBgItem.setUrl(query);
            }

            // The icon is requested at 100 by 100 into the thumbnail view.
            item.loadIcon(holder.thumbnail, 100, 100, null);
            holder.titleView.setText(item.getTitle());
            if (selectedId == item.getUniqueId() && !(item instanceof BlurItem) && !(item instanceof UrlBackgroundItem)) {
                holder.checkMark.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class StickerHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;
            TextView titleView;
            View checkMark;

            public StickerHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                titleView = itemView.findViewById(R.id.title);
                checkMark = itemView.findViewById(R.id.check_mark);


                itemView.setOnClickListener(new StickerClickListener(this, StickerAdapter.this));

            }

            /**
             * For a header, toggles its group. If the group's first item is in the list, the whole
             * group is removed; otherwise the group is inserted right after the header and the
             * list scrolls. Example: a header at 3 with a group of 4 fills positions 4 to 7.
             * Returns true for any header, even one with an empty group, so the tap is not treated
             * as a selection.
             */
            final boolean toggleSubItems(BackgroundItem item, int position) {

                if (item.isHeader()) {
                    List<BackgroundItem> group = library.getGroup(item);
                    if (group != null && group.size() > 0) {
                        int subIndex = items.indexOf(group.get(0));
                        if (subIndex != -1) {
                            items.removeAll(group);
                            notifyItemRangeRemoved(subIndex, group.size());
                        } else {
                            int parentPos = items.indexOf(item);
                            items.addAll(parentPos + 1, group);
                            notifyItemRangeInserted(parentPos + 1, group.size());
                            scrollToItem(position);
                        }
                    }
                    return true;
                }
                return false;
            }
        }
    }
}

/*
 * Shows the stickers in a vertical list whose rows can be dragged to reorder them. onCreateView
 * inflates the layout and calls setup, which attaches the adapter and an ItemTouchHelper and asks
 * a StickerManager to load the entries. Each accepted move swaps two entries and queues the new
 * name order on FileCache's serial executor, so saves run one after another in the order the moves
 * happened.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.galmerix.lib.onlineImage.BMImageViewOnline;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.data.FileCache;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerEntry;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;

public class StickerPickerFragment extends Fragment {
    ItemTouchHelper touchHelper;
    View rootView;
    StickerManager loader;

    /**
     * The items list is the single source for both the bound rows and the saved order.
     */
    class StickerAdapter extends RecyclerView.Adapter {
        List<StickerEntry> items = new ArrayList<>();

        private StickerAdapter() {}

        final StickerPickerFragment getFragment() {
            return StickerPickerFragment.this;
        }

        /**
         * Stores the current order of sticker names as a JSON array on the serial executor.
         */
        final void saveOrder() {
            // Each call captures the names as they stand now, so every queued task carries its own
            // snapshot; if building or queuing fails, the error is only logged and nothing is
            // queued.
            try {
                List<String> list = new ArrayList<>();
                for (StickerEntry entry : items) {
                    list.add(entry.getName());
                }

                final JSONArray array = new JSONArray(list);
                FileCache.EXECUTOR.execute(new SaveStickersTask(this, array));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("tag", "c3");
            }
        }

        /**
         * Swaps rather than shifts: moving 0 to 2 in [A, B, C] yields [C, B, A], not [B, C, A].
         * Any index outside 0 to size-1 returns without changing or saving anything.
         */
        public void move(int a, int b) {
            if (a < 0 || b < 0 || a >= items.size() || b >= items.size()) {
                return;
            }
            Collections.swap(items, a, b);
            saveOrder();
        }

        /**
         * Appends without clearing, so passing the same list twice shows each entry twice; all
         * rows are then redrawn.
         */
        public void addItems(List<StickerEntry> data) {
            items.addAll(data);
            notifyDataSetChanged();
        }

        class StickerViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private BMImageViewOnline imageView;
            private ImageView dragHandle;
            private ImageView deleteButton;

            public StickerViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.tv_title);
                imageView = (BMImageViewOnline) view.findViewById(R.id.iv_img);
                dragHandle = (ImageView) view.findViewById(R.id.iv_drag);
                deleteButton = (ImageView) view.findViewById(R.id.iv_more);

                // Listeners are attached once, when the holder is created rather than in
                // onBindViewHolder, so a recycled row keeps the same listener objects.
                dragHandle.setOnTouchListener(new DragTouchListener(this, StickerAdapter.this));
                deleteButton.setOnClickListener(new MoreClickListener(this, StickerAdapter.this));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only creates StickerViewHolder instances.
            StickerViewHolder holder = (StickerViewHolder) viewHolder;
            holder.titleView.setText(items.get(position).getName());
            holder.imageView.setImageBitmapFromUrl(items.get(position).getImage());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new StickerViewHolder(View.inflate(getContext(), R.layout.view_sticker, null));
        }
    }

    private void setup(RecyclerView rv, View v) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        StickerAdapter adapter = new StickerAdapter();
        rv.setAdapter(adapter);

        // Kept in a field because startDrag uses it; it is set only here, so startDrag works only
        // after onCreateView has run.
        touchHelper = new ItemTouchHelper(new ItemMoveCallback(this, adapter));
        touchHelper.attachToRecyclerView(rv);

        loader = new StickerManager(getContext());
        // The callback receives the root view and the adapter; the list stays empty until entries
        // reach the adapter.
        loader.loadStickers(new StickerLoadCallback(this, v, adapter));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.activity_sticker_picker, null);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv_body);
        setup(rv, rootView);
        return rootView;
    }

    final void startDrag(StickerAdapter.StickerViewHolder holder) {
        touchHelper.startDrag(holder);
    }
}

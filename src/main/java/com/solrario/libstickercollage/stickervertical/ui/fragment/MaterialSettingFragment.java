/*
 * onCreateView makes a new StickerStore, an empty list and its adapter, then asks the store for
 * the downloaded groups. The result is copied and posted to the main thread, where it replaces the
 * entries. Delete removes a group from the store and from the list. An error from the load is
 * ignored, so the list then stays empty.
 */
package com.solrario.libstickercollage.stickervertical.ui.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrario.libstickercollage.stickervertical.sticker.StickerStore;
import com.solrario.libstickercollage.stickervertical.sticker.StickerStoreEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded sticker groups; each can be deleted from the device.
 */
public class MaterialSettingFragment extends Fragment {

	/**
	 * Changed only inside the posted Runnable and the Delete click handler.
	 */
	private final List<StickerStoreEntity> entries = new ArrayList<>();
	private StickerStore store;
	private BaseAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Context context = getContext();
		store = new StickerStore(context);
		ListView list = new ListView(context);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return entries.size();
			}

			@Override
			public Object getItem(int position) {
				return entries.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				LinearLayout row = (LinearLayout) convertView;
				// 56dp in pixels. The padding of the icon gap and of Delete is size / 4, e.g. 28
				// pixels at density 2.0.
				int size = (int) (56 * context.getResources().getDisplayMetrics().density);
				if (row == null) {
					row = new LinearLayout(context);
					row.setGravity(Gravity.CENTER_VERTICAL);
					row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
					TextView name = new TextView(context);
					name.setPadding(size / 4, 0, 0, 0);
					row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
					TextView delete = new TextView(context);
					delete.setText("Delete");
					delete.setPadding(size / 4, size / 4, size / 4, size / 4);
					row.addView(delete);
				}
				// The entry is captured and the listener is set again on every bind, so a recycled
				// row deletes the group it now shows, not the one it was built for.
				final StickerStoreEntity entry = entries.get(position);
				((ImageView) row.getChildAt(0)).setImageBitmap(BitmapFactory.decodeFile(entry.getPath() + entry.getIcon()));
				((TextView) row.getChildAt(1)).setText(entry.getName());
				row.getChildAt(2).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The group is removed from the store before the entry leaves the list,
						// and the list removal goes by equals, not by position.
						store.removeGroup(entry.getName());
						entries.remove(entry);
						notifyDataSetChanged();
					}
				});
				return row;
			}
		};
		list.setAdapter(adapter);
		final Handler main = new Handler(Looper.getMainLooper());
		store.loadStickers(new StickerStore.StickerLoadCallback() {
			@Override
			public void onLoaded(final List<StickerStoreEntity> stickers) {
				// The copy is made on the calling thread before posting, so later changes to the
				// list passed in cannot alter what the main thread shows.
				final List<StickerStoreEntity> copy = new ArrayList<>(stickers);
				main.post(new Runnable() {
					@Override
					public void run() {
						entries.clear();
						entries.addAll(copy);
						adapter.notifyDataSetChanged();
					}
				});
			}

			// An error leaves the list as it was, which on the first load means empty.
			@Override
			public void error() {
			}
		});
		return list;
	}
}

/*
 * onAttach runs before onCreateView, so forResult is read from a MaterialLibraryActivity host
 * before any tap can use it, and the fragment registers itself there as the resume listener.
 * onCreateView makes a new StickerStore, copies the repository's groups and builds a ListView
 * whose rows are created in code. A tap sends the group and forResult to the detail screen.
 * onResumed redraws the rows, which reads the download state again.
 */
package com.solrario.libstickercollage.stickervertical.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrario.libstickercollage.stickervertical.sticker.StickerRepository;
import com.solrario.libstickercollage.stickervertical.sticker.StickerStore;
import com.solrario.libstickercollage.stickervertical.ui.MaterialLibraryActivity;
import com.solrario.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;

/**
 * The sticker groups of the store, each with its picture, name and whether it is downloaded; a
 * tap opens the group's detail screen. The group named by setStickerName is scrolled into view.
 */
public class MaterialListFragment extends Fragment implements MaterialLibraryActivity.OnResumeListener {

	/**
	 * Read only in onCreateView, so it must be set before the view is created to have any effect.
	 */
	private String stickerName;
	private StickerStore store;
	private final List<StickerGroup> groups = new ArrayList<>();
	private BaseAdapter adapter;
	/**
	 * Stays false when the host is not a MaterialLibraryActivity.
	 */
	private boolean forResult;

	public void setStickerName(String name) {
		stickerName = name;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof MaterialLibraryActivity) {
			MaterialLibraryActivity activity = (MaterialLibraryActivity) context;
			forResult = activity.isForResult();
			activity.setResumeListener(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Context context = getContext();
		store = new StickerStore(context);
		// The list field outlives the view, so it is cleared before refilling; otherwise a
		// recreated view would show each group twice.
		groups.clear();
		groups.addAll(StickerRepository.getInstance().getGroups());
		ListView list = new ListView(context);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return groups.size();
			}

			@Override
			public Object getItem(int position) {
				return groups.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The list has a single view type, so a recycled row is one built below. The code
				// below finds its parts only by child index: image at 0, name at 1, state at 2.
				LinearLayout row = (LinearLayout) convertView;
				if (row == null) {
					row = new LinearLayout(context);
					row.setGravity(Gravity.CENTER_VERTICAL);
					// 72dp in pixels, e.g. 144 at density 2.0, which gives 36 pixels of padding at
					// size / 4.
					int size = (int) (72 * context.getResources().getDisplayMetrics().density);
					row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
					TextView name = new TextView(context);
					name.setPadding(size / 4, 0, 0, 0);
					// Width 0 with weight 1 gives the name all the space that is left, which
					// pushes the state text to the right edge.
					row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
					TextView state = new TextView(context);
					state.setPadding(size / 4, 0, size / 4, 0);
					row.addView(state);
				}
				StickerGroup group = groups.get(position);
				Glide.with(context).load(group.getIcon()).into((ImageView) row.getChildAt(0));
				((TextView) row.getChildAt(1)).setText(group.getName());
				TextView state = (TextView) row.getChildAt(2);
				// Checked on every bind, so notifyDataSetChanged is enough to refresh the marks
				// after a download or delete.
				boolean downloaded = store.isGroupDownloaded(group);
				state.setText(downloaded ? "Downloaded" : "Get");
				state.setTextColor(downloaded ? Color.GRAY : Color.rgb(246, 103, 76));
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getContext(), StickerMaterialDetailActivity.class);
				intent.putExtra("sticker", groups.get(position));
				intent.putExtra("for_result", forResult);
				startActivity(intent);
			}
		});
		// Picks the first group whose name equals stickerName exactly; when none matches, the list
		// stays at the top.
		if (stickerName != null) {
			for (int i = 0; i < groups.size(); i++) {
				if (stickerName.equals(groups.get(i).getName())) {
					list.setSelection(i);
					break;
				}
			}
		}
		return list;
	}

	/**
	 * Back from a detail screen the download marks are read again.
	 */
	@Override
	public void onResumed() {
		// The adapter is null if the host resumes before this fragment has built its view.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}

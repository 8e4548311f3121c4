/*
 * Activity that shows magazine templates in a two-column grid built in code, with a close bar on
 * top. The list is requested from MagResManager through a MagLibDataListener, and
 * LibAdapter.setData puts a received list on screen. Each cell click goes to onItemClick. That
 * method either downloads the template first, returns it to a calling ThemeActivity, or opens
 * ThemeActivity with it. The choice depends on whether the template is ready and on the
 * theme_activity extra.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBRes;

/**
 * The magazine template library: a grid of every template. A ready template opens ThemeActivity
 * (or, when ThemeActivity asked, goes back to it); one still online opens DownloadActivity first.
 */
public class MagMaterialLib extends AppCompatActivity {

	LibAdapter adapter;
	/**
	 * Read from the theme_activity extra. When true, a chosen template goes back to the caller as
	 * the result instead of opening ThemeActivity.
	 */
	private boolean fromTheme;
	private MagResourceStore store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromTheme = getIntent().getBooleanExtra("theme_activity", false);
		store = new MagResourceStore(this);
		int pad = dp(12);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		FrameLayout bar = new FrameLayout(this);
		bar.setBackgroundColor(Color.rgb(40, 40, 40));
		TextView close = new TextView(this);
		close.setText("Close");
		close.setTextColor(Color.WHITE);
		close.setPadding(pad, pad, pad, pad);
		close.setOnClickListener(new MagLibCloseListener(this));
		bar.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
		TextView title = new TextView(this);
		title.setText("Magazine");
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		bar.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));

		RecyclerView list = new RecyclerView(this);
		list.setLayoutManager(new GridLayoutManager(this, 2));
		adapter = new LibAdapter();
		list.setAdapter(adapter);
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);

		MagResManager.getInstance().requestList(new MagLibDataListener(this));
	}

	/**
	 * Converts dp to pixels by the display density and truncates; 12dp at density 2.5 gives 30px.
	 */
	private int dp(int v) {
		return (int) (v * getResources().getDisplayMetrics().density);
	}

	void onItemClick(MagRes res) {
		// A template is usable when it ships in assets or the store already has it cached;
		// anything else needs downloading.
		boolean ready = res.getResType() == BMWBRes.LocationType.ASSERT || store.isCached(res);
		if (!ready) {
			Intent intent = new Intent(this, DownloadActivity.class);
			intent.putExtra("magres", res);
			intent.putExtra("theme_activity", fromTheme);
			if (fromTheme) {
				// Request code 1 lets onActivityResult pick up the downloaded template and forward
				// it.
				startActivityForResult(intent, 1);
			} else {
				startActivity(intent);
			}
		} else if (fromTheme) {
			Intent data = new Intent();
			data.putExtra("magres", res);
			setResult(RESULT_OK, data);
			finish();
		} else {
			Intent intent = new Intent(this, ThemeActivity.class);
			intent.putExtra("magres", res);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code, a cancelled result or a null Intent leaves the library open.
		super.onActivityResult(requestCode, resultCode, data);
		// A template downloaded for ThemeActivity is passed straight back to it.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebinding on return refreshes the Download marks, because a template may have been
		// cached while another activity was in front.
		adapter.notifyDataSetChanged();
	}

	class LibAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final List<MagRes> items = new ArrayList<>();

		/**
		 * The list arrives on a loader thread; the grid takes it on the main thread.
		 */
		void setData(final List<MagRes> data) {
			// A null list becomes empty, and the copy is taken now, so later changes the caller
			// makes to its list do not reach the grid.
			final List<MagRes> copy = data == null ? new ArrayList<MagRes>() : new ArrayList<>(data);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					items.clear();
					items.addAll(copy);
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			FrameLayout cell = new FrameLayout(parent.getContext());
			// Cell height is 4/3 of half the parent width, so a 1080px-wide grid gives 540 × 4/3 =
			// 720px. Before layout, when the width is still 0, 160dp stands in for half the width.
			int side = parent.getWidth() > 0 ? parent.getWidth() / 2 : dp(160);
			cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, side * 4 / 3));
			cell.setPadding(dp(4), dp(4), dp(4), dp(4));
			ImageView image = new ImageView(parent.getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(Color.LTGRAY);
			cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// Child order matters: onBindViewHolder reads the image at index 0 and this mark at
			// index 1.
			TextView mark = new TextView(parent.getContext());
			mark.setText("Download");
			mark.setTextColor(Color.WHITE);
			mark.setBackgroundColor(Color.argb(160, 0, 0, 0));
			mark.setPadding(dp(4), dp(2), dp(4), dp(2));
			cell.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
			return new RecyclerView.ViewHolder(cell) {
			};
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
			final MagRes res = items.get(position);
			FrameLayout cell = (FrameLayout) holder.itemView;
			ImageView image = (ImageView) cell.getChildAt(0);
			View mark = cell.getChildAt(1);
			if (res.getResType() == BMWBRes.LocationType.ASSERT) {
				// Any pending Glide load into this recycled image is cleared first, so a late
				// network thumbnail cannot overwrite the asset one.
				Glide.with(MagMaterialLib.this).clear(image);
				try {
					// Asset templates keep their thumbnail in a thumbnail.post file under their
					// address. If opening or reading throws, the image is left empty.
					InputStream in = getAssets().open(res.getResAddr() + "thumbnail.post");
					image.setImageBitmap(BitmapFactory.decodeStream(in));
					in.close();
				} catch (Exception e) {
					image.setImageDrawable(null);
				}
				mark.setVisibility(View.GONE);
			} else {
				Glide.with(MagMaterialLib.this).load(res.getImage()).into(image);
				// Online templates show the Download mark until the store reports them cached.
				mark.setVisibility(store.isCached(res) ? View.GONE : View.VISIBLE);
			}
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// res is captured on each bind, so a recycled cell reports the template it
					// currently shows.
					onItemClick(res);
				}
			});
		}
	}
}

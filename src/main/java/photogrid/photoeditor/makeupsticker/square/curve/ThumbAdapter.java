/*
 * Builds the square cells of the curve preset strip. Each bind reads a preset's four channel
 * curves into a ToneCurveFilter, runs one shared small copy of the photo through FilterApplier and
 * passes the result, or the unfiltered copy when none comes back, to a ThumbBitmapCallback for
 * that cell. Clicks go to a ThumbClickListener built with the holder and this adapter.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.galmerix.instafilter.FilterApplier;
import org.galmerix.lib.filter.gpu.adjust.ToneCurveFilter;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.task.callback.OnBitmapResultListener;

/**
 * The preset thumbnails of the curve bar: the photo run through each preset curve.
 */
public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbViewHolder> {

	public interface ThumbSelectListener {
		void onResourceSelected(int position, BMWBRes res);
	}

	static class ThumbViewHolder extends RecyclerView.ViewHolder {
		final ThumbAdapter adapter;
		final ImageView imageView;
		final TextView nameView;

		ThumbViewHolder(ThumbAdapter adapter, FrameLayout cell, ImageView imageView, TextView nameView) {
			super(cell);
			this.adapter = adapter;
			this.imageView = imageView;
			this.nameView = nameView;
		}
	}

	private final Context context;
	final List<CurvePresetRes> items;
	private final Bitmap source;
	ThumbSelectListener selectListener;
	/**
	 * -1 matches no position, so no cell is painted white until a selection is set.
	 */
	int selectedPosition = -1;

	public ThumbAdapter(Context context, List<CurvePresetRes> items, Bitmap source) {
		this.context = context;
		this.items = items;
		// The thumbnail source is 60 dp wide and keeps the photo's aspect: at density 2, a 1000 x
		// 750 photo becomes 120 x 90. The Math.max calls keep a zero width from dividing by zero
		// and keep the height at least 1.
		int size = (int) (60 * context.getResources().getDisplayMetrics().density);
		this.source = source == null ? null : Bitmap.createScaledBitmap(source, size,
				Math.max(1, size * source.getHeight() / Math.max(1, source.getWidth())), true);
	}

	public void setSelectListener(ThumbSelectListener listener) {
		selectListener = listener;
	}

	@Override
	public int getItemCount() {
		// A null list shows as an empty strip rather than failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int size = (int) (64 * context.getResources().getDisplayMetrics().density);
		FrameLayout cell = new FrameLayout(context);
		cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
		// The padding is in raw pixels, so the white background of the selected cell shows as a 4
		// px frame around the image.
		cell.setPadding(4, 4, 4, 4);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		TextView name = new TextView(context);
		name.setTextColor(Color.WHITE);
		name.setTextSize(10);
		name.setGravity(Gravity.CENTER);
		name.setBackgroundColor(Color.argb(120, 0, 0, 0));
		cell.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		ThumbViewHolder holder = new ThumbViewHolder(this, cell, image, name);
		cell.setOnClickListener(new ThumbClickListener(holder, this));
		return holder;
	}

	@Override
	public void onBindViewHolder(final ThumbViewHolder holder, int position) {
		CurvePresetRes preset = items.get(position);
		holder.nameView.setText(preset.getName());
		holder.itemView.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
		// Hidden at every bind so that a reused cell does not keep showing the previous preset's
		// picture.
		holder.imageView.setVisibility(View.INVISIBLE);
		// Without a photo, the cell shows only the name.
		if (source == null) {
			return;
		}
		ToneCurveFilter filter = new ToneCurveFilter();
		// Channels are read by index as RGB, red, green and blue, so every preset needs at least
		// four, as ThumbLoader builds them.
		filter.setRgbCompositeControlPoints(preset.getChannels().get(0).getCurvePoints());
		filter.setRedControlPoints(preset.getChannels().get(1).getCurvePoints());
		filter.setGreenControlPoints(preset.getChannels().get(2).getCurvePoints());
		filter.setBlueControlPoints(preset.getChannels().get(3).getCurvePoints());
		final ThumbBitmapCallback callback = new ThumbBitmapCallback(holder);
		FilterApplier.applyFilter(source, filter, new OnBitmapResultListener() {
			@Override
			public void onBitmapResult(Bitmap bitmap) {
				// A null filter result falls back to the unfiltered thumbnail, so the cell still
				// gets a picture.
				callback.onBitmapLoaded(bitmap != null ? bitmap : source);
			}
		});
	}
}

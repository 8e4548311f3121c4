/*
 * Builds the layout panel of the collage once and keeps it for reuse. Its row holds a ratio button
 * with a red point, then a scrolling strip with one preview for each template TemplateLoader gives
 * for the photo count; the callback draws the previews. A tap on a preview only marks its template
 * and whitens it. confirm hands the marked template to the callback's onBackgroundSelected and
 * clears the mark.
 */
package photogrid.photoeditor.makeupsticker.collage.view.mainOp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.galmerix.lib.collagelib.template.CollageTemplate;

import editor.base.app.collage.template.TemplateLoader;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

/**
 * The layout panel of the collage: a row of the layouts for the photo count, each previewed with
 * the photos; a tap marks one and confirm applies it. The ratio button (red point until first used) opens the ratio
 * panel through the listener.
 */
public class FilterPanel {

	public interface FilterPanelListener {
		void onFilterPanelDismissed();
	}

	private final CollageMainOpView.ScaleCallback callback;
	private final int itemWidth;
	private final int itemHeight;
	private final int photoCount;
	/**
	 * Set by setListener; it is not read in this class itself.
	 */
	FilterPanelListener listener;
	private View rootView;
	/**
	 * Template marked by the last tap; null before any tap and again after confirm.
	 */
	private CollageTemplate selected;
	/**
	 * Preview that carries the white mark, so the next tap can clear it.
	 */
	private View selectedView;

	FilterPanel(CollageMainOpView.ScaleCallback callback, int itemWidth, int itemHeight, int photoCount) {
		this.callback = callback;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.photoCount = photoCount;
	}

	public void setListener(FilterPanelListener listener) {
		this.listener = listener;
	}

	/**
	 * The panel, built on first use and detached from any earlier parent.
	 */
	public View createView(Context context, FrameLayout parent) {
		if (rootView == null) {
			rootView = build(context);
		}
		// Detaching on each call lets the same panel be added to a new parent, since addView
		// throws for a view that still has a parent.
		detachView();
		return rootView;
	}

	private View build(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes of 0 or less fall back to 60 dp, e.g. 120 px at density 2.0.
		int width = itemWidth > 0 ? itemWidth : (int) (60 * density);
		int height = itemHeight > 0 ? itemHeight : (int) (60 * density);
		int pad = (int) (4 * density);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);

		TextView ratio = new TextView(context);
		ratio.setText("Ratio");
		ratio.setTextColor(Color.DKGRAY);
		ratio.setPadding(pad * 3, pad * 3, pad * 3, pad * 3);
		View redPoint = new View(context);
		redPoint.setBackgroundColor(Color.RED);
		// The point hides only when the stored value is exactly "false"; any other value leaves it
		// visible.
		redPoint.setVisibility("false".equals(PrefsHelper.getString(context, PrefsHelper.PREFS_NAME, "layoutRedPoint"))
				? View.GONE : View.VISIBLE);
		FrameLayout ratioFrame = new FrameLayout(context);
		ratioFrame.addView(ratio);
		ratioFrame.addView(redPoint, new FrameLayout.LayoutParams((int) (6 * density), (int) (6 * density), Gravity.TOP | Gravity.END));
		ratioFrame.setOnClickListener(new RedPointClickListener(this, redPoint, context));
		row.addView(ratioFrame);

		HorizontalScrollView scroll = new HorizontalScrollView(context);
		LinearLayout list = new LinearLayout(context);
		// A photo count of 0 or less is passed as 1.
		TemplateLoader loader = new TemplateLoader(context, Math.max(1, photoCount));
		for (int i = 0; i < loader.getCount(); i++) {
			final CollageTemplate template = loader.getTemplate(i);
			ImageView preview = new ImageView(context);
			preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
			preview.setPadding(pad, pad, pad, pad);
			// Without a callback the previews stay empty.
			if (callback != null) {
				callback.loadPreview(preview, template);
			}
			preview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The previous mark is cleared first, so only one preview is white at a time.
					if (selectedView != null) {
						selectedView.setBackgroundColor(Color.TRANSPARENT);
					}
					selected = template;
					selectedView = v;
					v.setBackgroundColor(Color.WHITE);
				}
			});
			list.addView(preview, new LinearLayout.LayoutParams(width, height));
		}
		scroll.addView(list);
		// Width 0 with weight 1 lets the scroll strip take the row's width left after the ratio
		// button.
		row.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		return row;
	}

	/**
	 * Applies the layout marked last, once: a later OK (of another tab) leaves the layout as it is.
	 */
	public void confirm() {
		// Nothing is applied when no template was marked since the last confirm, or when there is
		// no callback.
		if (selected != null && callback != null) {
			callback.onBackgroundSelected(selected);
		}
		selected = null;
	}

	public void detachView() {
		// A root that was never built, or has no parent, is left as it is.
		if (rootView != null && rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
}

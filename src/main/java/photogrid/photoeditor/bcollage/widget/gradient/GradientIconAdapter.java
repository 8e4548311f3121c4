/*
 * Renders each BackgroundRes in a list as a square swatch whose background is its gradient with
 * rounded corners. getView inflates or reuses an item view, sizes the frame and icon from screen
 * width, and sets the gradient as the icon's background. Every ViewHolder created is kept in
 * holders so clear() can drop bitmaps held by the icons and release the item list; after clear the
 * adapter reports zero items.
 */
package photogrid.photoeditor.bcollage.widget.gradient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.view.image.BMBorderImageView;
import org.syneno.bcollage.R;

import photogrid.photoeditor.bcollage.resource.background.BackgroundRes;

public class GradientIconAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list, which is then shared with the caller rather than copied.
	 */
	private List<BMWBRes> items = new ArrayList<BMWBRes>();

	private Context context;

	/**
	 * 50 dp converted to pixels once at construction; used as the frame height and as the upper
	 * bound for icon width.
	 */
	int itemSize;

	/**
	 * Every holder this adapter has inflated, so clear() can reach views the list is no longer
	 * showing.
	 */
	private List<ViewHolder> holders = new ArrayList<ViewHolder>();

	public GradientIconAdapter(Context context, List<BMWBRes> items) {
		this.context = context;
		// clear() empties this same list object, so the caller's list is cleared too.
		this.items = items;
		itemSize = DisplayUtil.dip2px(context, 50f);
	}

	public final class ViewHolder {
		public BMBorderImageView icon;

		public View frame;

		public android.graphics.Bitmap cachedBitmap;
	}

	/**
	 * Empties and drops the item list, recycles each tracked icon's image bitmap and cached
	 * bitmap, then forgets all holders; getCount returns 0 afterwards.
	 */
	public void clear() {
		if (this.items != null) {
			this.items.clear();
			this.items = null;
		}

		ViewHolder holder = null;
		BMBorderImageView iv = null;
		for (int i = 0; i < this.holders.size(); i++) {
			holder = this.holders.get(i);
			iv = holder.icon;
			BitmapDrawable d = (BitmapDrawable) iv.getDrawable();
			if (d != null) {
				// Clearing the background resource and the drawable's callback detaches the
				// drawable from the view before its bitmap is recycled.
				iv.setBackgroundResource(0);
				d.setCallback(null);
				Bitmap b = d.getBitmap();
				if (b != null && !b.isRecycled()) {
					b.recycle();
				}
			}
			holder.icon.setImageBitmap(null);
			if (holder.cachedBitmap != null && !holder.cachedBitmap.isRecycled()) {
				holder.cachedBitmap.recycle();
			}
			holder.cachedBitmap = null;
		}
		this.holders.clear();
	}

	/**
	 * Recycles the bitmap behind a BitmapDrawable unless it is null or already recycled; any other
	 * drawable type is left untouched.
	 */
	public void recycleDrawable(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) drawable).getBitmap();
			if (b != null && !b.isRecycled()) {
				b.recycle();
			}
		}
	}

	public int getCount() {
		// Returning 0 when items is null keeps the list from asking for views after clear().
		return null == this.items ? 0 : this.items.size();
	}

	public BMWBRes getItem(int position) {
		// Throws if items has been cleared to null, so callers must not ask for items after
		// clear().
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new item view gets a holder stored as its tag and recorded in holders; a reused view
		// has its image and cached bitmap reset instead.
		if (null == convertView) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.c_view_gradient_icon_item, parent, false);

			holder = new ViewHolder();
			holder.icon = (BMBorderImageView) convertView.findViewById(R.id.img_icon);
			// Circle mode and a radius of 20 match the 20 px corner radius given to the background
			// swatch below.
			holder.icon.setCircleState(true);
			holder.icon.setRadius(20);
			holder.frame = convertView.findViewById(R.id.FrameLayout1);

			convertView.setTag(holder);

			holders.add(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

			holder.icon.setImageBitmap(null);
			if (holder.cachedBitmap != null && !holder.cachedBitmap.isRecycled()) {
				holder.cachedBitmap.recycle();
			}
			holder.cachedBitmap = null;
		}

		BMWBRes res = this.items.get(position);
		// Frame height is fixed to itemSize on every bind so reused views keep a uniform row
		// height.
		holder.frame.getLayoutParams().height = this.itemSize;
		BackgroundRes bgRes = (BackgroundRes) res;
		if (holder.cachedBitmap != null && !holder.cachedBitmap.isRecycled()) {

			holder.cachedBitmap.recycle();

		}

		// Icon width is a sixth of the screen width less 30 dp, capped at itemSize minus 8 dp;
		// e.g. if dip2px gives 660 px for 330 dp, 100 px for 50 dp and 16 px for 8 dp, width is
		// 110 then capped to 84.
		int screenWidth = DisplayUtil.dip2px(this.context, DisplayUtil.getScreenWidthDp(this.context) - 30);
		int width = screenWidth / 6;
		if (width > itemSize - DisplayUtil.dip2px(context, 8)) {
			width = itemSize - DisplayUtil.dip2px(context, 8);
		}

		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
		// An icon without layout params gets new square ones; otherwise the existing params are
		// resized in place so their other rules are kept.
		if (params1 == null) {
			params1 = new RelativeLayout.LayoutParams(width, width);
		} else {
			params1.width = width;
			params1.height = width;
		}

		holder.icon.setLayoutParams(params1);
		holder.icon.setImageBitmap(null);
		GradientDrawable draw = bgRes.getGradientDrawable();

		draw.setBounds(0, 0, holder.icon.getWidth(), holder.icon.getHeight());
		// The swatch drawn is a second drawable built from the gradient's constant state, given a
		// 20 px corner radius.
		GradientDrawable shapeDrawable = (GradientDrawable) draw.getConstantState().newDrawable();
		recycleDrawable(draw);
		shapeDrawable.setCornerRadius(20);

		// setBackground is used on API 17 and above, setBackgroundDrawable otherwise; either way
		// the gradient is the icon's background, not its image.
		if (Build.VERSION.SDK_INT > 16) {
			holder.icon.setBackground(shapeDrawable);
		} else {
			holder.icon.setBackgroundDrawable(shapeDrawable);
		}
		holder.icon.invalidate();
		return convertView;
	}

}

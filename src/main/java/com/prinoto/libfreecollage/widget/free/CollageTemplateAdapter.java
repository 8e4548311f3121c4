/*
 * Supplies the item views of a horizontal style list, drawing each BMWBRes resource's icon and
 * optional caption into a reused item view. getView binds a position to a ViewHolder and records
 * the pair in viewHolders, so setSelectedPosition can recolour the old and new selected rows in
 * place without a full refresh. In the default mode the selected icon is tinted with the theme
 * colour; in image mode (isLayout true) it shows the resource's separate selected icon instead.
 * Filter items get their icon asynchronously through IconLoadCallback. release recycles the
 * bitmaps of every holder created since the last release and forgets all position mappings.
 */
package com.prinoto.libfreecollage.widget.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.base.BgSelectionHandler;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BGGroupAdapter;

/**
 * 模板列表
 * 
 * 
 */
public class CollageTemplateAdapter extends BGGroupAdapter implements BgSelectionHandler {
	
	/**
	 * Views of one list item; recycle frees the bitmaps in mainImage and selectedImage but leaves
	 * selectImage and nameText untouched.
	 */
	static class ViewHolder
	{
		public ImageView mainImage;
        public ImageView selectImage;
        public TextView nameText;
        public ImageView selectedImage;

		private ViewHolder()
		{
		}

		/**
		 * Detaches the bitmap from the ImageView before recycling it, so the view is no longer
		 * holding a recycled bitmap; a bitmap that is already recycled is left alone.
		 */
		private void recycleImage( ImageView imageView)
		{
			if (imageView != null)
			{
				Drawable drawable = imageView.getDrawable();
				imageView.setImageBitmap(null);
				if (drawable != null)
				{
					// Expects the drawable to be a BitmapDrawable; any other drawable type fails
					// this cast.
					BitmapDrawable bmpDra = (BitmapDrawable) drawable;
					bmpDra.setCallback(null);
					Bitmap bmp = bmpDra.getBitmap();
					if (bmp != null && !bmp.isRecycled())
					{
						bmp.recycle();
					}
				}
			}
		}

		public void recycle()
		{
			recycleImage(mainImage);
			recycleImage(selectedImage);
		}
	}
	
	Context context;
	private BMWBRes[] resources;
	/**
	 * Every holder created by getView since the last release, kept so release can recycle their
	 * bitmaps even after they leave viewHolders.
	 */
	private List<ViewHolder> holderList = new ArrayList<ViewHolder>();

	/**
	 * Position currently highlighted; the first item starts selected.
	 */
	private int selectedIndex = 0;
	private LayoutInflater inflater;
	/**
	 * Set from the isLayout constructor flag: the selected item then shows its selected-state icon
	 * rather than relying on a tint.
	 */
	private final boolean imageMode;
	/**
	 * Maps each currently bound position to its holder; getView keeps each holder under one
	 * position at most.
	 */
	private final SparseArray<ViewHolder> viewHolders;
	
	public CollageTemplateAdapter(Context context, BMWBRes[] res)
	{
		this(context, res, false);
	}
	
	public CollageTemplateAdapter(Context context, BMWBRes[] res, boolean isLayout)
	{
		super(context, res);
		
		this.context = context;
		this.resources = res;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageMode = isLayout;
		viewHolders = new SparseArray<ViewHolder>();
	}
	
	@Override
	public void release() {
		int count = holderList.size();
		for(int i = 0; i < count; ++i) {
			holderList.get(i).recycle();
		}
		holderList.clear();
		viewHolders.clear();
	}
	
	/**
	 * Moves the highlight without redrawing the list: clears the tint on the holder bound to the
	 * old position and tints the one bound to the new position, when either is bound. For example,
	 * moving from 2 to 5 with only row 5 bound just tints row 5. Passing the current position does
	 * nothing.
	 */
	@Override
	public void setSelectedPosition(int pos) {
		if(pos == selectedIndex) {
			return;
		}
		ViewHolder v = viewHolders.get(selectedIndex);
		if(v != null) {
			v.mainImage.clearColorFilter();
		}
		selectedIndex = pos;
		v = viewHolders.get(selectedIndex);
		if(v != null) {
			v.mainImage.setColorFilter(context.getResources().getColor(R.color.app_theme_color));
		}
	}

	/**
	 * Zero when no resource array was given, which leaves the list empty.
	 */
	public int getCount() {
		if(resources != null)
			return resources.length;
		else
			return 0;
	}

	/**
	 * Indexes the array directly, so pos must be below getCount; null only when there is no
	 * resource array.
	 */
	public BMWBRes getItem(int pos)
    {
        if (resources != null)
            return resources[pos];
        else
            return null;
    }

	/**
	 * Every item reports id 0.
	 */
	public long getItemId(int pos) {
		return 0;
	}

	/**
	 * Inflates a new item and holder only when no view is offered for reuse; a reused view's
	 * holder comes from its tag.
	 */
	public View getView(int pos, View bgView, ViewGroup parent)
	{
		ViewHolder holder;
		
		if (bgView == null)
		{
			bgView = inflater.inflate(R.layout.collage_template_collage_item, parent, false);
			
			ViewGroup ly_bg = (ViewGroup)bgView.findViewById(R.id.ly_item);
            ViewGroup.LayoutParams ly_params = ly_bg.getLayoutParams();
            ly_bg.setLayoutParams(ly_params);

			ImageView iv_bg = (ImageView)bgView.findViewById(R.id.img_main);
			ImageView img_select = (ImageView)bgView.findViewById(R.id.img_select);
            ImageView img_selected = (ImageView)bgView.findViewById(R.id.img_selected);
			TextView txt_name = (TextView)bgView.findViewById(R.id.txt_name);
			
			holder = new ViewHolder();
            holder.mainImage = iv_bg;
            holder.selectImage =  img_select;
            holder.nameText =  txt_name;
            holder.selectedImage = img_selected;
			bgView.setTag(holder);
            holderList.add(holder);
		}
		else
		{
			holder = (ViewHolder)bgView.getTag();
		}
		
		// A reused view carrying no holder tag yields null instead of a bound view.
		if(holder == null)
		{
			return null;
		}
		
		if(resources != null)
		{
			// Frees the bitmaps the reused holder still shows from its previous position before
			// new ones are set.
			holder.recycle();
			
			final BMWBRes res = resources[pos];
			res.setContext(context);
			//adapter_bg设置图像
			if(res instanceof InstaFilterItem) {
				// Filter items are drawn asynchronously; the callback fills mainImage when the
				// icon arrives, and this branch neither sets nor clears the tint.
				res.getAsyncIconBitmap(
						new IconLoadCallback(this, res, holder));
			} else if(!imageMode){
				holder.mainImage.setImageBitmap(res.getIconBitmap());
				if(pos == selectedIndex) {
					holder.mainImage.setColorFilter(context.getResources().getColor(R.color.app_theme_color));
				} else {
					holder.mainImage.clearColorFilter();
				}
			} else {
				// Image mode casts each resource to BMWBImageRes; the selected position shows its
				// selected-state icon, and only unselected rows have the tint cleared.
				holder.mainImage.setImageBitmap((pos == selectedIndex)? 
						((BMWBImageRes)res).getSelectedIconBitmap() : res.getIconBitmap());
				if(pos != selectedIndex) {
					holder.mainImage.clearColorFilter();
				}
			}
			
			if(res.getIsShowText())
			{
				holder.nameText.setText(res.getShowText());
				holder.nameText.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.nameText.setVisibility(View.GONE);
			}
			// selectedImage always gets the plain icon, whatever the selection state.
			holder.selectedImage.setImageBitmap(res.getIconBitmap());
		}
		
		// Drops the mapping of the position this holder showed before, then maps this position to it.
		int oldIndex = viewHolders.indexOfValue(holder);
		// For example, a holder that showed position 3 and is now bound to 9 is removed from key
		// 3, so setSelectedPosition(3) cannot recolour a row that now shows item 9.
		if(oldIndex >= 0) {
			viewHolders.removeAt(oldIndex);
		}
		viewHolders.put(pos, holder);
		return bgView;
	}
	
	
}

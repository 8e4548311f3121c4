/*
 * Turns an array of resources into icon rows for a tool bar; every item must be a BMWBImageRes,
 * since getView casts it. getView inflates a row sized from itemWidthDp and itemHeightDp, or
 * reuses one and recycles the bitmap its holder tracked. It then shows the item's icon, or
 * overlayBitmap if set, and the item's name. Selection hides the select background on the selected
 * row, and setSelectedPosition recycles every holder's bitmap before asking the list to rebind.
 * viewCache and viewsByResource record the last view for each position and item.
 */
package meltavik.best.libcamera.thumbnail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import meltavik.best.libcamera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.util.DisplayUtil;

public class ToolScrollAdapter extends ArrayAdapter<BMWBRes> {

    private Context context;
    private LayoutInflater inflater;
    private List<ToolViewHolder> holders;
    private int selectedPosition;
    HashMap<Integer, View> viewCache;
    /**
     * Keyed by the item object, holding the latest view that displayed it.
     */
    HashMap<BMWBImageRes, View> viewsByResource;
    private int itemHeightDp;
    private int itemWidthDp;
    private ImageView.ScaleType scaleType;
    /**
     * When non-null, shown in place of every item's own icon.
     */
    private Bitmap overlayBitmap;

    /**
     * Alpha of the select background, applied only when a row is inflated.
     */
    private float selectedAlpha;

    public ToolScrollAdapter(Context context, BMWBRes[] resources) {
        super(context, R.layout.view_toolscrollbar_item, resources);
        holders = new ArrayList<ToolViewHolder>();
        selectedPosition = -1;
        viewCache = new HashMap<Integer, View>();
        viewsByResource = new HashMap<BMWBImageRes, View>();
        itemHeightDp = 70;
        itemWidthDp = 70;
        scaleType = android.widget.ImageView.ScaleType.FIT_CENTER;

        selectedAlpha = 1.0f;

        this.context = context;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Blanks every holder's label and icon and recycles the bitmap it tracks; holders stay listed,
     * and a later getView refills their views.
     */
    public void recycleHolders() {
        for (int i = 0; i < holders.size(); ++i) {
            ToolViewHolder holder = holders.get(i);
            holder.label.setText("");
            holder.icon.setImageBitmap(null);

            if (holder.iconBitmap != null && holder.iconBitmap.isRecycled() == false) {
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Recycling comes before the rebind, so every visible row gets a fresh icon from getView.
        recycleHolders();
        notifyDataSetChanged();
    }

    /**
     * Applies only to rows inflated afterwards; reused rows keep the size they were built with.
     */
    public void setItemSize(int widthDp, int heightDp) {
        itemWidthDp = widthDp;
        itemHeightDp = heightDp;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * View.setAlpha, used on the select background, needs API level 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToolViewHolder holder = null;
        BMWBImageRes item = (BMWBImageRes) getItem(position);
        item.setContext(context);
        
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_toolscrollbar_item, parent, false);

            ImageView icon = (ImageView) convertView.findViewById(R.id.img_item);
            icon.setScaleType(scaleType);

            View root = convertView.findViewById(R.id.root);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
            if(params != null){
            	params.height = DisplayUtil.dip2px(context, itemHeightDp);
            	params.width = DisplayUtil.dip2px(context, itemWidthDp);
            }
                
            root.setLayoutParams(params);
                
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)icon.getLayoutParams();
            
            if(params2 != null){
            	params2.width = DisplayUtil.dip2px(context, itemWidthDp);
            	params2.height = DisplayUtil.dip2px(context, itemHeightDp);
            }
            TextView label = (TextView) convertView.findViewById(R.id.item_text);
            View selectBg = convertView.findViewById(R.id.select_bg);
            selectBg.setAlpha(selectedAlpha);

            // Label visibility is set once at inflation, so a reused row keeps the choice made for
            // the item it was built for.
            if(item.getIsShowText()){
            	label.setVisibility(View.VISIBLE);
            }
            else{
            	label.setVisibility(View.GONE);
            }

            icon.setTag(item);

            holder = new ToolViewHolder();
            holder.icon = icon;
            holder.label = label;
            // Only bitmaps fetched here are tracked; the reuse branch recycles the tracked one and
            // leaves the field null.
            holder.iconBitmap = item.getIconBitmap();
            holder.selectBackground = selectBg;
            convertView.setTag(holder);
            holders.add(holder);
        }
        else {
            holder = (ToolViewHolder)convertView.getTag();
            holder.icon.setTag(item);
            holder.icon.setImageBitmap(null);

            if (holder.iconBitmap != null && holder.iconBitmap.isRecycled() == false) {
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        }
        
        if(overlayBitmap == null)
        	holder.icon.setImageBitmap(item.getIconBitmap());
        else
        	holder.icon.setImageBitmap(overlayBitmap);
        

        holder.label.setText(item.getName());
        // The background is visible on unselected rows and gone on the selected one; with
        // selectedPosition -1 every row shows it.
        if (selectedPosition != position) {
        	holder.selectBackground.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectBackground.setVisibility(View.GONE);
        }

        viewCache.put(position, convertView);
        viewsByResource.put(item, convertView);

        return convertView;
    }

    private class ToolViewHolder {
        public ImageView icon;
        public TextView label;
        public Bitmap iconBitmap;
        public View selectBackground;
    }
}

/*
 * Shows one square photo cell: a thumbnail plus a selection badge with a count and a remove
 * button. The adapter binds it through setDataItem, which frees the old bitmap and asks the shared
 * ImageLoader for the new one; selection calls and remove taps keep selectedCount and the badge in
 * step, and remove taps are reported to the listener.
 */
package photogrid.photoeditor.makeupsticker.mag.photoselect;

import photogrid.photoeditor.makeupsticker.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.galmerix.lib.loader.ImageLoader;
import org.galmerix.lib.service.BMImageMediaItem;

public class PhotoItemGradView extends FrameLayout{
	ImageView imageView;
	private BMImageMediaItem mediaItem;
	private Bitmap bitmap;
	
	private FrameLayout selectBg;
	private TextView countText;
	private ImageView removeButton;
	PhotoGradviewItemListener listener;
	GridView gridView = null;
	/**
	 * Number of times this cell is picked; the badge shows it when above zero.
	 */
	int selectedCount = 0;
	
	public PhotoItemGradView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews(){
		ViewGroup rootView = (ViewGroup)View.inflate(getContext(), R.layout.item_photo_gridview2, this);
		imageView = (ImageView)findViewById(R.id.itemimg);
		selectBg = (FrameLayout)findViewById(R.id.select_bg);
		removeButton = (ImageView)findViewById(R.id.select_remove);
		countText = (TextView)findViewById(R.id.select_count);
		removeButton.setOnClickListener(
				new RemoveClickListener(this));
	}
	
	public void recycleBitmap(){
		imageView.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		bitmap = null;
	}
	
	public void releaseImages(){
		ImageLoader.getInstance().release();
	}
	
	public void hideSelectBg(){
		setSelectBgVisible(0);
	}
	
	/**
	 * Keeps the cell square: the height spec is replaced by an exact spec of the measured width,
	 * so a 240-pixel-wide column yields 240 by 240 whatever height is offered.
	 */
	@Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));  
  
        int childWidthSize = getMeasuredWidth();  
        //高度和宽度一样  
        int heightsp = getMeasuredHeight();  
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }
	
	/**
	 * A usable bitmap returned at once is shown directly; results delivered later go through the
	 * BitmapLoadCallback passed along. A null item leaves the cell as it was.
	 */
	public void setDataItem(BMImageMediaItem item, int width, int height){
		if (item != null){
			recycleBitmap();			
			mediaItem = item;
			Bitmap bm2 = ImageLoader.getInstance().loadBitmap(getContext(), mediaItem, width, height, 
					new BitmapLoadCallback(this));
			if (bm2 != null && !bm2.isRecycled()){
				imageView.setImageBitmap(bm2);
			}
		}
	}
	
	
	public void setGridView(GridView gridView){
		this.gridView = gridView;
	}
	
	public void setIsCanRemover(boolean isCanRemove){
		removeButton.setClickable(isCanRemove);
	}
	
	public void setOnPhotoGradviewItemListener(PhotoGradviewItemListener listener){
		this.listener = listener;
	}
	
	public void setSelectBgVisible(int count){
		selectedCount = count;
		if (count > 0){
			selectBg.setVisibility(View.VISIBLE);
			countText.setText(count + "");
		}
		else{
			selectBg.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Adds one pick, stopping at 9, so a tenth tap leaves the badge at 9.
	 */
	public void setSelectPic(){
		if(selectedCount==9)
			return;
		selectedCount++;
		if (selectedCount > 0){
			selectBg.setVisibility(View.VISIBLE);
			countText.setText(selectedCount + "");
		}
	}

	public interface PhotoGradviewItemListener{
		void onSelectionChanged();
	}
}

/*
 * Feeds a RecyclerView with photo cells mixed with one ad cell, and the layout depends on
 * viewMode. In grid mode (3), position 4 is a full-width ad cell that also shows items 4 to 7, and
 * later positions skip those items. In strip mode (2), position 0 is a small ad and every photo
 * shifts one place. Any other mode is a plain list. getItemCount, getItemViewType and
 * bindPhotoItem must keep the same mapping. One shared ViewAdPhotoAd is put into the ad cell that
 * binds first, and taps on photo cells go to AdActionListener.onAdClick.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.galmerix.lib.loader.ThumbnailLoader;
import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.util.DisplayUtil;
import org.syneno.libadphotoselect.R;

import photogrid.photoeditor.makeupsticker.view.PhotoItemView2;

public class PhotoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Mode values compared with viewMode. They are public and not final, so they hold only while
     * nobody reassigns them.
     */
    public int gridMode = 3;
    public int stripMode = 2;
    public int singleMode = 1;

    private int columns = 4;
    private int thumbSize = 160;
    /**
     * Starts at 1, the singleMode value, so the adapter is a plain list until setViewMode is
     * called.
     */
    private int viewMode = 1;

    /**
     * Receives taps on photo cells through onClick; it must be set before any cell is tapped.
     */
    AdActionListener listener;
    ViewAdPhotoAd adView;

    private Context context;
    List<BMImageMediaItem> items;
    /**
     * Used as a set of every photo cell this adapter created, so the pause and resume calls can
     * reach them all.
     */
    HashMap<PhotoItemView2,PhotoItemView2> itemViews = new HashMap<PhotoItemView2,PhotoItemView2>();

    /**
     * Ordinals serve as RecyclerView view-type ids. Photo cells use the BANNER ordinal.
     */
    public enum ViewType {
        BANNER_AD_VIEW_TYPE,
        SMALL_AD_VIEW_TYPE,
        BIG_AD_VIEW_TYPE
    }

    public interface AdActionListener {
        void onAdClick(View view);
        void onItemSelected(BMImageMediaItem item);
    }

    /**
     * Clears the image of every created cell. pauseLoading is called once, on whichever cell the
     * HashMap yields first, and that order is unspecified.
     */
    public void pauseItemViews() {
        boolean first = true;
        for (PhotoItemView2 itemView : itemViews.keySet()) {
            itemView.clearImage();
            if (first) {
                itemView.pauseLoading();
                first = false;
            }
        }
    }

    /**
     * Same walk as pauseItemViews but resumes loading, then also recycles the ad view's bitmaps.
     */
    public void resumeItemViews() {
        boolean first = true;
        for (PhotoItemView2 itemView : itemViews.keySet()) {
            itemView.clearImage();
            if (first) {
                itemView.resumeLoading();
                first = false;
            }
        }
        if (adView != null) {
            adView.recycleBitmaps();
        }
    }

    /**
     * Takes effect at the next layout pass. Callers should notify a data change, because counts
     * and view types are read from viewMode.
     */
    public void setViewMode(int mode) {
        viewMode = mode;
    }

    public PhotoGalleryAdapter(Context context, int thumbSize, int columns) {
        this.context = context;
        this.columns = columns;
        this.thumbSize = thumbSize;
    }

    /**
     * Keeps the caller's list itself, not a copy; later changes to it show up on the next bind.
     */
    public void setItems(List<BMImageMediaItem> items) {
        this.items = items;
        // releaseAdapter paused the shared loader; the new cells load again.
        ThumbnailLoader.getInstance().resume();
        notifyDataSetChanged();
    }

    /**
     * A bitmap returned at once by the loader is shown immediately if it is still unrecycled.
     * Otherwise the view is left to the ImageViewLoadCallback handed to the loader. A null item
     * leaves the view untouched.
     */
    void loadImage(BMImageMediaItem item, ImageView iv) {
        if (item != null) {
            Bitmap thumbnail = ThumbnailLoader.getInstance().loadThumbnail(context, item, thumbSize, 30, new ImageViewLoadCallback(this, iv));
            if (thumbnail!= null && !thumbnail.isRecycled()) {
                iv.setImageBitmap(thumbnail);
            }
        }
    }

    /**
     * Collects up to four photos, items 4 to 7, for the ad cell's side slots. For example, six
     * items give items 4 and 5 in slots one and two, and slots three and four keep whatever they
     * held. The position argument is not read.
     */
    void bindBigAd(BigAdViewHolder vh, int position) {
        List<BMImageMediaItem> adItems = new ArrayList<BMImageMediaItem>();
        if (items.size() >= 8) {
            for (int i = 4; i < 8; i++) {
                adItems.add(items.get(i));
            }
        } else {
            if (items.size() > 4) {
                for (int i = 4; i < items.size(); i++) {
                    adItems.add(items.get(i));
                }
            }
        }
        // The shared ad view is attached only to an empty frame, so rebinding a holder does not
        // add it twice.
        if (vh.adFrame.getChildCount() == 0) {
            if (adView != null) {
                vh.adFrame.addView(adView);
                adView.bindAd();
                vh.adFrame.setOnClickListener(new AdBannerClickListener(this));
            }
        }
        // The slots are filled one by one, and each slot gets its own listener class carrying that
        // slot's item.
        for (int i = 0; i < 4; i++) {
            if (i < adItems.size()) {
                if (i == 0) {
                    BMImageMediaItem item = adItems.get(i);
                    loadImage(item, vh.adPhoto1);
                    vh.adPhoto1.setOnClickListener(new PhotoItemClickListener(this, item));
                }
                if (i == 1) {
                    BMImageMediaItem item = adItems.get(i);
                    loadImage(item, vh.adPhoto2);
                    vh.adPhoto2.setOnClickListener(new PhotoItemSelectListener(this, item));
                }
                if (i == 2) {
                    BMImageMediaItem item = adItems.get(i);
                    loadImage(item, vh.adPhoto3);
                    vh.adPhoto3.setOnClickListener(new PhotoItemPickListener(this, item));
                }
                if (i == 3) {
                    BMImageMediaItem item = adItems.get(i);
                    loadImage(item, vh.adPhoto4);
                    vh.adPhoto4.setOnClickListener(new PhotoItemTapListener(this, item));
                }
            }
        }
    }

    /**
     * Attaches the shared ad view once to an empty small-ad cell; later binds change nothing.
     */
    public void bindSmallAd(SmallAdViewHolder vh) {
        if (vh.adParent.getChildCount() == 0) {
            if (adView != null) {
                vh.adParent.addView(adView);
                adView.bindAd();
                vh.adParent.setOnClickListener(new AdCloseClickListener(this));
            }
        }
    }

    /**
     * Maps an adapter position to an item index for the current mode; positions that map to no
     * item leave the cell as it was.
     */
    void bindPhotoItem(PhotoViewHolder vh, int position) {
        if (viewMode == gridMode) {
            if (position < 4 && position < items.size()) {
                BMImageMediaItem item = items.get(position);
                vh.itemView.setDataItem(item, thumbSize, 30);
            }
            // Positions after the ad cell skip items 4 to 7. With 10 items there are 7 cells, and
            // positions 5 and 6 show items 8 and 9. The upper bound keeps position + 3 inside the
            // list.
            if (position > 4 && position < (items.size() - 3)) {
                BMImageMediaItem item = items.get(position + 3);
                vh.itemView.setDataItem(item, thumbSize, 30);
            }
        } else if (viewMode == stripMode) {
            // Position 0 is the small ad, so position p shows item p - 1. For example, position 1
            // shows item 0.
            if (position > 0 && position <= items.size()) {
                BMImageMediaItem item = items.get(position - 1);
                vh.itemView.setDataItem(item, thumbSize, 30);
            }
        } else {
            if (position < items.size()) {
                BMImageMediaItem item = items.get(position);
                vh.itemView.setDataItem(item, thumbSize, 30);
            }
        }
    }

    public void setListener(AdActionListener l) {
        listener = l;
    }

    public void setAdView(ViewAdPhotoAd ad) {
        adView = ad;
    }

    public ViewAdPhotoAd getAdView() {
        return adView;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // Grid mode needs more than four items before the ad cell appears; with four or fewer,
            // every cell is a photo.
            if (viewMode == gridMode) {
                // items 4..7 share the single big ad cell
                if (items.size() >= 8) return (items.size() - 3);
                // With 5 to 7 items there are four photo cells plus the ad cell; the ad cell holds
                // whatever items lie past index 3. For example, 6 items give 5 cells.
                if (items.size() > 4) return 5;
                return items.size();
            } else if (viewMode == stripMode) {
                // One extra cell for the small ad at position 0.
                return items.size() + 1;
            }
            return items.size();
        }
        // No list set yet means an empty grid, not an error.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Exactly one ad cell per mode; every other position is a photo cell.
        if (viewMode == gridMode && position == 4) {
            return ViewType.BIG_AD_VIEW_TYPE.ordinal();
        }
        if (viewMode == stripMode && position == 0) {
            return ViewType.SMALL_AD_VIEW_TYPE.ordinal();
        }
        return ViewType.BANNER_AD_VIEW_TYPE.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BigAdViewHolder) {
            bindBigAd((BigAdViewHolder)holder, position);
        } else if (holder instanceof SmallAdViewHolder) {
            bindSmallAd((SmallAdViewHolder)holder);
        } else {
            bindPhotoItem((PhotoViewHolder)holder, position);
        }
    }

    /**
     * Photo cells register this adapter as their click handler, so every photo tap arrives here.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            listener.onAdClick(v);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The ad cell spans all columns of the staggered grid. The cast assumes the RecyclerView
        // is laid out by a StaggeredGridLayoutManager.
        if (viewType == ViewType.BIG_AD_VIEW_TYPE.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.photo_select_ad, viewGroup, false);
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp != null) {
                lp.setFullSpan(true);
                if (view != null) {
                    view.setLayoutParams(lp);
                }
            }
            return new BigAdViewHolder(context, view, thumbSize);
        } else if (viewType == ViewType.SMALL_AD_VIEW_TYPE.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.photo_ad_parent, viewGroup, false);
            return new SmallAdViewHolder(view, thumbSize);
        } else {
            // Photo cells are built in code, not inflated, and each new one is recorded in
            // itemViews.
            PhotoItemView2 itemview = new PhotoItemView2(context);
            itemview.setOnClickListener(this);
            if (itemViews.get(itemview) == null) {
                itemViews.put(itemview, itemview);
            }
            return new PhotoViewHolder(itemview);
        }
    }

    /**
     * Holds the ad frame and four photo slots of the grid-mode ad cell.
     */
    public static class BigAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adParent;
        FrameLayout adFrame;

        ImageView adPhoto1;
        ImageView adPhoto2;
        ImageView adPhoto3;
        ImageView adPhoto4;

        public BigAdViewHolder(Context ctx, View view, int thumbSize) {
            super(view);
            adParent = (LinearLayout)view.findViewById(R.id.big_ad_parent);
            // The cell is as wide as the screen and two thumbnails tall; with a thumbSize of 160
            // it is 320 pixels high.
            adParent.getLayoutParams().width = DisplayUtil.getScreenWidth(ctx);
            adParent.getLayoutParams().height = 2 * thumbSize;
            adFrame = (FrameLayout)view.findViewById(R.id.fl_ad);
            adPhoto1 = (ImageView)view.findViewById(R.id.ad_photo1);
            adPhoto2 = (ImageView)view.findViewById(R.id.ad_photo2);
            adPhoto3 = (ImageView)view.findViewById(R.id.ad_photo3);
            adPhoto4 = (ImageView)view.findViewById(R.id.ad_photo4);
        }
    }

    /**
     * Holds the frame that hosts the shared ad view in strip mode.
     */
    public static class SmallAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adParent;

        public SmallAdViewHolder(View view, int thumbSize) {
            super(view);
            adParent = (FrameLayout)view.findViewById(R.id.fl_ad_parent);
            // Square, one thumbnail in size, so it lines up with the photo cells.
            adParent.getLayoutParams().width = thumbSize;
            adParent.getLayoutParams().height = thumbSize;
        }
    }


    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        PhotoItemView2 itemView;

        public PhotoViewHolder(View view) {
            super(view);
            this.itemView = (PhotoItemView2)view;
        }
    }
}

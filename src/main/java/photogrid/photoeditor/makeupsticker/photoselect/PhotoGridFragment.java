/*
 * Fragment that lays media items out in a vertical staggered grid and reports taps to an
 * OnPhotoChooseListener. Column count and spacing travel in the arguments bundle written by
 * newInstance, with 4 columns and 2 px substituted for zero, and the cell width derived from them
 * sizes the PhotoGalleryAdapter. The adapter is created once, by whichever of onCreateView or
 * setPhotos runs first, and both need a context, set through setContext or taken from the activity
 * in onCreateView. GridItemEventListener links adapter events back to chooseListener.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.util.DisplayUtil;
import org.syneno.libadphotoselect.R;

public class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    RecyclerView recyclerView;
    ViewAdPhotoAd adView;
    private List<BMImageMediaItem> photoList;
    OnPhotoChooseListener chooseListener;
    private PhotoGalleryAdapter photoAdapter;
    private boolean fixedGrid = false;
    /**
     * Column count used by GridSpacingDecoration to find the first row.
     */
    private int columnCount = 0;
    private int spacingPix = 0;
    /**
     * Kept in a field, not in the arguments, so a fragment recreated by the system falls back to
     * 1.
     */
    private int viewMode=1;
    private Context context;
    public static PhotoGridFragment newInstance(int cellCount,int mode, int cellSpacingPix) {
        PhotoGridFragment pickerFragment = new PhotoGridFragment();
        Bundle args = new Bundle();
        args.putInt("gridColumnCnt", cellCount);
        args.putInt("GridColumnSpacingPix", cellSpacingPix);
        pickerFragment.setArguments(args);
        pickerFragment.setViewMode(mode);
        return pickerFragment;
    }
    public void setViewMode(int mode){
        this.viewMode=mode;
    }
    public void setContext(Context activityContext){
        this.context=activityContext;
    }
    /**
     * Requires the arguments from newInstance and a non-null context; items are pushed to the
     * existing adapter, and the grid refreshes only when notify is true.
     */
    public void setPhotos(List<BMImageMediaItem> photos,boolean notify) {
        // If we have already initialized the list of photos, clean it up first
        releaseAdapter();
        photoList=photos;
        int columnCnt = getArguments().getInt("gridColumnCnt");
        if (columnCnt == 0) {
            columnCnt = 4;
        }
        columnCount = columnCnt;
        this.spacingPix = getArguments().getInt("GridColumnSpacingPix");
        if (this.spacingPix == 0) {
            this.spacingPix = 2;
        }
        int screenWidth=DisplayUtil.getScreenWidth(context);
        // Divides what is left after columnCnt+1 gaps, e.g. width 1080, 4 columns, spacing 2:
        // (1080-10)/4 = 267 px with integer division.
        int cellWidth=(screenWidth-(columnCnt+1)*this.spacingPix)/columnCnt;
        if (fixedGrid) {
            columnCnt = DisplayUtil.getScreenHeight(context) / cellWidth;
        } else {
            columnCnt = DisplayUtil.getScreenWidth(context) / 80;
        }

        if (photoAdapter == null) {
            photoAdapter = new PhotoGalleryAdapter(context, cellWidth, this.spacingPix);
            photoAdapter.setViewMode(this.viewMode);
            // The ad view reaches the adapter only if setAdView ran before the adapter was built.
            if(photoAdapter.getAdView()==null && this.adView!=null) {
                photoAdapter.setAdView(this.adView);
            }
        }
        photoAdapter.setItems(photoList);
        // A new listener is installed on each call, and it reads chooseListener at event time.
        photoAdapter.setListener(new GridItemEventListener(this));
        if(notify){
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void setAdView(ViewAdPhotoAd adContainer){
        this.adView=adContainer;
    }
    public void setChooseListener(OnPhotoChooseListener listener) {
        chooseListener = listener;
    }

    public void setFixedGrid(boolean fixed) {
        fixedGrid = fixed;
    }

    /**
     * Pauses the adapter's item views; resetAdapter resumes them, and both do nothing before an
     * adapter exists.
     */
    public void releaseAdapter() {
        if (photoAdapter != null) {
            photoAdapter.pauseItemViews();
        }
    }

    public void resetAdapter() {
        if (photoAdapter != null) {
            photoAdapter.resumeItemViews();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        try {
            // Reads the raw arguments without defaults; onCreateView overwrites these with the
            // zero-substituted values.
            columnCount = getArguments().getInt("gridColumnCnt");
            spacingPix = getArguments().getInt("GridColumnSpacingPix");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Falls back to the host activity when setContext was not called.
        if(context==null) {
            context=getActivity();
        }
        View rootView = inflater.inflate(R.layout.photo_grid, container, false);
        int columnCnt = getArguments().getInt("gridColumnCnt");
        if (columnCnt == 0) {
            columnCnt = 4;
        }
        columnCount = columnCnt;
        this.spacingPix = getArguments().getInt("GridColumnSpacingPix");
        if (this.spacingPix == 0) {
            this.spacingPix = 2;
        }
        int screenWidth=DisplayUtil.getScreenWidth(context);
        int cellWidth=(screenWidth-(columnCnt+1)*spacingPix)/columnCnt;

        recyclerView = (RecyclerView) rootView.findViewById(R.id.ry);
        if (photoAdapter == null) {
            photoAdapter = new PhotoGalleryAdapter(context, cellWidth, spacingPix);
            photoAdapter.setViewMode(this.viewMode);
            if(photoAdapter.getAdView()==null && this.adView!=null) {
                photoAdapter.setAdView(this.adView);
            }
        }
        recyclerView.setAdapter(photoAdapter);

        // Staggered grid with one vertical span per column, e.g. 4 spans for the default.
        StaggeredGridLayoutManager gridLayoutManager=new StaggeredGridLayoutManager(columnCnt,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each onCreateView inflates a new RecyclerView, so the decoration is added once per view.
        recyclerView.addItemDecoration(new GridSpacingDecoration(spacingPix));

        return rootView;
    }

    @Override
    public void onDestroy() {
        releaseAdapter();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public interface OnPhotoChooseListener {
        /**
         * itemView is null when the choice comes from a plain item selection rather than an ad
         * click.
         */
        void onPhotoChosen(BMImageMediaItem dataItem, View itemView);
    }

    /**
     * Gives every cell spacing on left and right and double spacing below, and top spacing only to
     * the first row, e.g. spacing 2 with 4 columns: positions 0 to 3 get top 2, later cells top 0,
     * and neighbouring cells sit 4 px apart.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing=spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing*2;
            int position = parent.getChildLayoutPosition(view);
            if(position < columnCount) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }
        }
    }
}

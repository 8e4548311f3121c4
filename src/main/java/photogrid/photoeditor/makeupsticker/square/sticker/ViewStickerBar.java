/*
 * Builds a sticker bar from an inflated layout: a horizontal list of sticker groups above a paged
 * set of the chosen group's stickers, with a circle page indicator. The constructor fills the
 * group list once from StickerGroupSource and shows group 0. Each group click marks that item
 * selected and replaces the pager adapter with one built for the clicked position. Sticker picks
 * come back through SelectionForwarder and reach the registered OnStickerSelectListener with an
 * empty path. The view's context must be a FragmentActivity, because the pager adapter needs its
 * support fragment manager.
 */
package photogrid.photoeditor.makeupsticker.square.sticker;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import meltavik.best.libcamera.thumbnail.BorderItemAdapter;

import org.galmerix.lib.onlinestore.data.manager.OnlineStoreHelper;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.viewpagerindicator.PageIndicator;

import photogrid.photoeditor.makeupsticker.Indicator.CirclePageIndicator;
import photogrid.photoeditor.makeupsticker.R;

/**
 * Custom View Component
 */
public class ViewStickerBar extends FrameLayout implements AdapterView.OnItemClickListener {

    OnStickerSelectListener listener;
    // sticker group icons
    private BMWBHorizontalListView groupListView;

    BgGroupAdapter groupAdapter;

    StickerGroupSource groupSource;

    ViewPager viewPager;

    PageIndicator pageIndicator;

    StickerPagerAdapter stickerAdapter;
    View toggleButton;
    Context context;
    
    public ViewStickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.wcm_bmwb_layout_sticker_bar, this, true);
        viewPager = (ViewPager) findViewById(R.id.stickerbar_view_pager);
        pageIndicator = (CirclePageIndicator)findViewById(R.id.stickerbar_page_indicator);
        this.context = context;
        // The store helper is initialized with the context before its items are read for the group
        // source on the next line.
        OnlineStoreHelper.initialize(getContext());
        groupSource = new StickerGroupSource(
            context, 0,
            OnlineStoreHelper.getStoreItems());

        groupListView = (BMWBHorizontalListView)findViewById(R.id.stickerbar_sticker_group_list);
        groupListView.setOnItemClickListener(this);
        
        toggleButton = findViewById(R.id.toggle_sticker_button);
        toggleButton.setOnClickListener(new StickerBarClickListener(this));
        setStickerGroupAdapter(groupSource);
        // Shows the first group's stickers at start-up; the listener field is still null here, so
        // picks made before setStickerOnClickListener is called are dropped.
        setStickerAdapter(0);
    }

    private FragmentActivity getMyContext() {
        // This cast throws ClassCastException when the view is inflated outside a
        // FragmentActivity.
        return (FragmentActivity) getContext();
    }

    private void setStickerAdapter(int position){
        // The old adapter is detached from the listener and its current fragment is released
        // before it is dropped, so only the new adapter forwards picks.
        if(stickerAdapter != null){
            stickerAdapter.setListener(null);
            stickerAdapter.releaseCurrentFragment();
            stickerAdapter = null;
        }
        stickerAdapter = new StickerPagerAdapter(getMyContext().getSupportFragmentManager(), getMyContext(), position);
        stickerAdapter.setListener(new SelectionForwarder());
        viewPager.setAdapter(stickerAdapter);
        pageIndicator.setViewPager(viewPager);
        // A new adapter always starts on page 0, and the indicator is reset to match its page
        // count.
        pageIndicator.setCurrentItem(0);
        pageIndicator.notifyDataSetChanged();
    }
    
    /**
     * Set sticker group to show sticker bar
     * @param source sticker groups
     */
    private void setStickerGroupAdapter(BMWBResList source){
        // Builds the adapter only once; later calls with any source leave the first one in place.
        if(groupAdapter == null){
            BMWBRes[] frameGroup = new BMWBRes[source.getCount()];
            for(int iLoop=0; iLoop<frameGroup.length; iLoop++){
                frameGroup[iLoop] = source.getRes(iLoop);
            }
            groupAdapter = new BgGroupAdapter(getContext(), frameGroup);
            groupAdapter.setItemDimensions(45,36,36);
            // Splits the screen width evenly over the groups, e.g. 1080 px over 6 groups gives 180
            // px each; a source with no groups would divide by zero here.
            int imgWidth = DisplayUtil.getScreenWidth(getContext())/frameGroup.length;
            groupAdapter.setItemWidth(imgWidth);
            groupAdapter.setSelectionEnabled(true);
            groupAdapter.setTextSize(15);
            groupAdapter.setItemMargin(0);
            groupListView.setAdapter(groupAdapter);
            groupListView.setOnItemClickListener(this);
        }
    }
    
    public class SelectionForwarder implements BgFragment.BgItemClickListener {
        @Override
        public void onResourceSelected(BMWBRes resource, int position) {
            if(ViewStickerBar.this.listener != null){
                // The list position is dropped, and the path is always empty.
                listener.onStickerSelected(resource, "");
            }
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((BorderItemAdapter) groupListView.getAdapter()).setSelectedPosition(position);
        setStickerAdapter(position);
    }
    
    public void setStickerOnClickListener(OnStickerSelectListener l){
        this.listener = l;
    }
    
    
    
    
    public interface OnStickerSelectListener{
        public void onStickerSelected(BMWBRes resource, String fullFilePath);
        public void onSelectionCleared();
    }
}

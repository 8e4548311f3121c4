/*
 * Sticker picker bar that combines a horizontal row of group icons with a paged view of the
 * selected group's stickers. The constructor loads the sticker store items, builds the group row
 * from a StickerGroupAdapter and shows group 0 in the pager. Tapping a group icon marks it
 * selected and replaces the pager adapter with one for that position. A sticker tap inside a page
 * reaches the StickerBarListener through StickerSelectionForwarder. The view's context must be a
 * HostActivity, because the pager needs its support fragment manager.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.util.premium.PremiumChecker;

import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.onlinestore.data.manager.OnlineStoreHelper;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.galmerix.viewpagerindicator.BMCirclePageIndicator;
import org.galmerix.viewpagerindicator.PageIndicator;
import org.syneno.bcollage.R;

public class ViewStickerBar extends FrameLayout implements AdapterView.OnItemClickListener {

    Context context;

    StickerBarListener listener;

    StickerGroupAdapter groupData;

    StickerPagerAdapter pagerAdapter;

    View backView;

    private BMWBHorizontalListView horizontalListView;

    ViewPager pager;

    PageIndicator indicator;

    BgGroupAdapter groupAdapter;

    View moreView;

    boolean isPremium = false;

    public ViewStickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.c_view_selector_sticker, this, true);
        isPremium = PremiumChecker.isPremium(getContext());
        pager = (ViewPager)findViewById(R.id.pager);

        indicator = (BMCirclePageIndicator)findViewById(R.id.indicator);

        this.context = context;
        OnlineStoreHelper.loadItems(getContext(), "sticker");
        groupData = new StickerGroupAdapter(context, 0, OnlineStoreHelper.getItems("sticker"));

        horizontalListView = (BMWBHorizontalListView)findViewById(R.id.horizontalListView1);
        horizontalListView.setOnItemClickListener(this);

        backView = findViewById(R.id.vBack);
        backView.setOnClickListener(new BackClickListener(this));
        findViewById(R.id.image_back).setOnClickListener(new BackImageClickListener(this));

        moreView = findViewById(R.id.vMore);
        moreView.setOnClickListener(new MoreClickListener(this));
        findViewById(R.id.image_more).setOnClickListener(new MoreImageClickListener(this));

        // Uses INVISIBLE rather than GONE, so the new-items marker keeps its layout space when
        // hidden.
        if (OnlineStoreHelper.hasNewItems("sticker")) {
            findViewById(R.id.image_new).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.image_new).setVisibility(View.INVISIBLE);
        }


        setStickerGroupAdapter(groupData);
        setStickerAdapter(0);

    }

    /**
     * Casts the view's context; any other context type throws ClassCastException.
     */
    private HostActivity getMyContext() {
        return (HostActivity) getContext();
    }

    /**
     * Detaches the old adapter's listener and releases its last fragment before replacing it, then
     * resets the indicator to the first page. The group position is passed straight through as the
     * pager type.
     */
    private void setStickerAdapter(int group) {
        if (pagerAdapter != null) {
            pagerAdapter.setListener(null);
            pagerAdapter.releaseFragment();
            pagerAdapter = null;
        }
        pagerAdapter = new StickerPagerAdapter(getMyContext().getSupportFragmentManager(), getMyContext(), group);
        pagerAdapter.setListener(new StickerSelectionForwarder());
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        indicator.setCurrentItem(0);
        indicator.notifyDataSetChanged();
    }

    /**
     * Does nothing once a group row exists; the public no-argument overload releases the old row
     * first.
     */
    private void setStickerGroupAdapter(BMWBResList adapter) {
        if (groupAdapter == null) {
            BMWBRes[] bmwbResArray = new BMWBRes[adapter.getCount()];
            for (int i = 0; i < bmwbResArray.length; i++) {
                bmwbResArray[i] = adapter.getRes(i);
            }
            groupAdapter = new BgGroupAdapter(getContext(), bmwbResArray);
            groupAdapter.setItemSize(50, 60, 40);
            horizontalListView.setAdapter(groupAdapter);
            horizontalListView.setOnItemClickListener(this);
        }

    }

    /**
     * The tapped position i is both the highlighted row entry and the type of the new pager
     * adapter; for example, tapping the second icon shows type 1.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        BgGroupAdapter groupAdapter = (BgGroupAdapter)horizontalListView.getAdapter();

        groupAdapter.setSelectPosition(i);

        setStickerAdapter(i);

    }

    /**
     * Rebuilds the group row from freshly loaded store items after releasing the previous
     * BgGroupAdapter. It passes item size arguments 50, 46, 46 rather than the constructor path's
     * 50, 60, 40.
     */
    public void setStickerGroupAdapter() {
        if (groupAdapter != null) {
            groupAdapter.release();
            groupAdapter = null;
        }
        OnlineStoreHelper.loadItems(getContext(), "sticker");
        groupData = new StickerGroupAdapter(context, 0, OnlineStoreHelper.getItems("sticker"));
        if (groupAdapter == null) {
            BMWBRes[] bmwbResArray = new BMWBRes[groupData.getCount()];
            for (int i = 0; i < bmwbResArray.length; i++) {
                bmwbResArray[i] = groupData.getRes(i);
            }
            groupAdapter = new BgGroupAdapter(getContext(), bmwbResArray);
            groupAdapter.setItemSize(50, 46, 46);
            horizontalListView.setAdapter(groupAdapter);
            horizontalListView.setOnItemClickListener(this);
        }

    }

    public void setStickerOnClickListener(StickerBarListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the outer listener at click time, so setStickerOnClickListener also affects pages
     * already shown. The caption is always empty and the position is dropped.
     */
    public class StickerSelectionForwarder implements BgFragment.BgItemClickListener {

        @Override
        public void onResItemClick(BMWBRes src, int position) {
            if(listener != null) {
                listener.onStickerSelected(src, "");
            }
        }
    }

    public interface StickerBarListener{
        void onBack();
        void onStickerSelected(BMWBRes src, String caption);
        void onMore();
    }

}

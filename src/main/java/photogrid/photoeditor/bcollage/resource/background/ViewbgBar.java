/*
 * Background picker bar: a horizontal strip of group icons, a paged grid of backgrounds, and back
 * and more buttons. The constructor loads the downloaded store backgrounds, builds the strip from
 * BgResourceProvider and opens the pager on group 0. Tapping a group replaces the pager adapter
 * with one built for that position. Item taps inside pages reach the host's BgSelectListener
 * through BgSelectForwarder.
 */
package photogrid.photoeditor.bcollage.resource.background;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.store.config.StoreConfig;
import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.onlinestore.activity.OnlineStoreType;
import org.galmerix.lib.onlinestore.data.manager.OnlineStoreHelper;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.galmerix.viewpagerindicator.BMCirclePageIndicator;
import org.galmerix.viewpagerindicator.PagerIndicator;
import org.syneno.bcollage.R;

public class ViewbgBar extends FrameLayout implements AdapterView.OnItemClickListener {

    BgGroupAdapter groupAdapter;
    BgPagerAdapter pagerAdapter;

    boolean isNewStore = false;
    PagerIndicator indicator;
    ViewPager pager;
    BgResourceProvider groupProvider;

    BgSelectListener clickListener;
    View moreButton;
    View backButton;
    private BMWBHorizontalListView groupListView;


    public ViewbgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.c_view_selector_bg, this, true);

        isNewStore = StoreConfig.isNewStore(getContext());

        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (BMCirclePageIndicator) findViewById(R.id.indicator);

        // The downloaded list has to be loaded before getDownloadedList is read on the next line.
        OnlineStoreHelper.loadDownloaded(getContext(), OnlineStoreType.BACKGROUND);
        groupProvider = new BgResourceProvider(context, 0, OnlineStoreHelper.getDownloadedList(OnlineStoreType.BACKGROUND));
        groupListView = (BMWBHorizontalListView) findViewById(R.id.horizontalListView1);
        groupListView.setOnItemClickListener(this);

        backButton = findViewById(R.id.vBack);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null)clickListener.onBackClick();
            }
        });
        // The image views only forward to the surrounding buttons, so each action's logic lives in
        // one listener.
        findViewById(R.id.image_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                backButton.performClick();
            }
        });

        moreButton = findViewById(R.id.vMore);

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null)clickListener.onMoreClick();

            }
        });
        findViewById(R.id.image_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                moreButton.performClick();
            }
        });

        // The new-items badge shows only when the store reports new background items; INVISIBLE
        // keeps its layout space when hidden.
        if (OnlineStoreHelper.hasNewItems(OnlineStoreType.BACKGROUND))
        {
            findViewById(R.id.image_new).setVisibility(VISIBLE);
        }
        else
        {
            findViewById(R.id.image_new).setVisibility(INVISIBLE);
        }


        setStickerGroupAdapter(groupProvider);
        setStickerAdapter(0);

    }



    /**
     * Assumes the view sits in a HostActivity, whose support fragment manager the pager adapter
     * needs; any other context throws ClassCastException.
     */
    private HostActivity getMyContext() {
        return (HostActivity) getContext();
    }


    /**
     * Before the old adapter is replaced, its listener is cleared and the fragment it created last
     * is released, so that fragment no longer forwards selections.
     */
    private void setStickerAdapter(int type)
    {
        if (pagerAdapter != null) {
            pagerAdapter.setListener(null);
            pagerAdapter.release();
            pagerAdapter = null;
        }

        pagerAdapter = new BgPagerAdapter(getMyContext().getSupportFragmentManager(), getMyContext(), type);
        pagerAdapter.setListener(new BgSelectForwarder());
        pager.setAdapter(pagerAdapter);
        // The indicator is bound again and reset to page 0 each time, because the page count
        // changes with the group.
        indicator.setViewPager(pager);
        indicator.setCurrentItem(0);
        indicator.notifyDataSetChanged();
    }

    private void setStickerGroupAdapter(BMWBResList provider)
    {
        // The strip is built only once; later calls ignore the provider they are given.
        if(groupAdapter == null)
        {
            int resCount = provider.getCount();
            BMWBRes[] res = new BMWBRes[resCount];

            for (int i = 0; i < resCount; i++) {
                res[i] = provider.getResource(i);
            }
            groupAdapter = new BgGroupAdapter(getContext(), res);
            groupAdapter.setSize(50,50,42);
            groupListView.setAdapter(groupAdapter);
            groupListView.setOnItemClickListener(this);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BgGroupAdapter adapter = (BgGroupAdapter) groupListView.getAdapter();
        adapter.setSelectPosition(position);
        // The tapped position is passed straight on as the pager type, so the strip's order must
        // match the type numbering that BgPagerAdapter expects. Tapping the group already shown
        // still builds a fresh adapter.
        setStickerAdapter(position);
    }

    public void setBgOnClickListener(BgSelectListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Drops the item position and passes an empty path, so the listener receives only the chosen
     * resource.
     */
    public class BgSelectForwarder implements BgFragment.BgItemClickListener {
        @Override
        public void onItemClick(BMWBRes res, int position) {
            if (clickListener != null) {
                clickListener.onBackgroundSelected(res,"");
            }

        }
    }

    public interface BgSelectListener{
        void onBackgroundSelected(BMWBRes resource,String path);
        void onMoreClick();
        void onBackClick();
    }
}

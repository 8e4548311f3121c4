/*
 * Shows the sticker library as a two-column grid. Position 0 holds a full-width banner carousel,
 * and each version section has a full-width title row followed by one cell per sticker group.
 * onAttach reads the host activity's result mode and registers for resume callbacks. onCreateView
 * must load the data before building the RecyclerView, because the span lookup, adapter and
 * initial scroll all read sectionOffsets and sectionTitles. The helper listener and adapter
 * classes in this package read the package-private fields directly.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.galmerix.lib.onlineImage.BMImageViewOnline;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.bean.StickerVersion;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.view.HomeTopViewPagerIndicator;
import photogrid.photoeditor.makeupsticker.widget.MaterialItemImageView;

public class StickerListFragment extends Fragment implements MaterialLibraryActivity.ResumeListener {
    /**
     * The version key whose section should be scrolled to at start. It only has an effect if set
     * before onCreateView.
     */
    private String stickerKey;
    private StickerManager loader;
    private List<StickerGroup> allGroups;
    List<StickerGroup> stickerGroups;
    Map<StickerVersion, List<StickerGroup>> groupedStickers;
    /**
     * Maps the adapter position of each title row to its StickerVersion. Lookups from a cell back
     * to its section go through this map.
     */
    Map<Integer, StickerVersion> sectionTitles = new HashMap();
    /**
     * sectionOffsets[i] is the adapter position of the i-th section's title row, with sections in
     * the key-set order of groupedStickers.
     */
    int[] sectionOffsets;
    /**
     * -1 means no initial scroll was requested.
     */
    private int scrollTarget = -1;

    private StickerListAdapter adapter = new StickerListAdapter();
    boolean fromLibrary = false;

    /**
     * This must run after sectionOffsets[index] is filled. If several sections matched, the last
     * one would win.
     */
    private void checkInitialSticker(int index, StickerVersion title) {
        if (!TextUtils.isEmpty(stickerKey) && stickerKey.equals(title.getKey())) {
            scrollTarget = sectionOffsets[index];
        }
    }

    private void setupRecyclerView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.sticker_center_recyclerview);
        // Two spans per row. StickerSpanSizeLookup makes the banner and title rows span both
        // columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new StickerSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The target is the title row of the section whose key matched stickerKey.
        if (scrollTarget != -1) {
            manager.scrollToPosition(scrollTarget);
        }
    }

    /**
     * This sets up the fragment's data fields and the section layout. For sections with 3, 2 and 4
     * groups, sectionOffsets becomes {1, 5, 8}: title 1 and items 2–4, title 5 and items 6–7,
     * title 8 and items 9–12.
     */
    private void loadStickerData() {
        loader = new StickerManager(getContext());

        stickerGroups = StickerDataManager.getInstance().getMediumBannerGroups();
        allGroups = StickerDataManager.getInstance().getAllGroups();
        groupedStickers = StickerDataManager.getInstance().getGroupsBySort();
        StickerVersion last = null;
        // The key-set iteration order decides the order of the sections on screen. Offsets and
        // titles are built in that same order.
        Set<StickerVersion> keys = groupedStickers.keySet();
        sectionOffsets = new int[keys.size()];
        int index = 0;
        for (StickerVersion key : keys) {
            if (index == 0) {
                sectionOffsets[index] = 1; // offset is 1 to reserve position 0 for the banner
            } else {
                // Each offset is the previous title's position plus that section's group count
                // plus one for the previous title row itself.
                sectionOffsets[index] = sectionOffsets[index - 1] + groupedStickers.get(last).size() + 1;
            }

            sectionTitles.put(sectionOffsets[index], key);
            checkInitialSticker(index, key); //check for given scroll instruction

            index++;
            last = key;
        }
        // With no sections, this asks StickerDataManager to load its data again using the
        // application context. This fragment's fields are not filled again here.
        if (groupedStickers == null || groupedStickers.size() == 0) {
            Log.i("lucabug009", "Data Error stickerWithGroup");
            StickerDataManager.getInstance().loadData(FacebookSdk.getApplicationContext());
        }
    }

    /**
     * Called by MaterialLibraryActivity on resume. Rebinding every row refreshes the
     * applied/download marks after the user returns from the detail screen.
     */
    @Override
    public void onResumed() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setStickerKey(String key) {
        this.stickerKey = key;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MaterialLibraryActivity, otherwise this cast throws.
        MaterialLibraryActivity activity = (MaterialLibraryActivity) context;
        fromLibrary = activity.isForResult();
        activity.setListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent; onCreateView returns the view to the fragment
        // system instead of attaching it.
        View rootView = View.inflate(getContext(), R.layout.fragment_sticker_list, null);
        loadStickerData();
        setupRecyclerView(rootView);
        return rootView;
    }

    /*
    UI部分
     */
    class StickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The three view types match getItemViewType: the banner at 0, title rows at
         * sectionOffsets positions, and all other positions as group cells.
         */
        private int viewTypeBanner = 0;
        private int viewTypeItem = 1;
        private int viewTypeTitle = 2;

        private StickerListAdapter() {
        }

        /**
         * Returns the section whose item range contains the position: strictly after its title and
         * before the next title, or any position after the last title. Position 0, title rows and
         * NO_POSITION give -1.
         */
        final int findSectionIndex(int position) {
            for (int i = 0; i < sectionOffsets.length; i++) {
                if (position > sectionOffsets[i] && (i == sectionOffsets.length - 1 || position < sectionOffsets[i + 1])) {
                    return i;
                }
            }
            return -1;
        }

        StickerListFragment getFragment() {
            return StickerListFragment.this;
        }

        @Override
        public int getItemCount() {
            // One banner, plus one cell per group, plus one title per section. This matches the
            // offset layout only when allGroups holds exactly the groups spread across the
            // sections.
            return 1 + allGroups.size() + groupedStickers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return viewTypeBanner;
            }

            // Title rows are found by a linear scan of sectionOffsets, which is cheap for the
            // small number of sections.
            for (int i = 0; i < sectionOffsets.length; i++) {
                if (position == sectionOffsets[i]) {
                    return viewTypeTitle;
                }
            }

            return viewTypeItem;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                if (holder instanceof BannerViewHolder) {
                    BannerViewHolder item = (BannerViewHolder) holder;

                    // Rebinding the banner refreshes the pager pages and resizes the indicator to
                    // the current number of banner groups.
                    item.pagerAdapter.notifyDataSetChanged();
                    item.indicator.setViewCount(stickerGroups.size(),8, DisplayUtil.dip2px(holder.itemView.getContext(), 10));
                }
            } else if (holder instanceof StickerItemViewHolder) {
                int sectionIndex = findSectionIndex(position);
                if (sectionIndex == -1) {
                    return;
                }
                // This uses the same index scheme as StickerItemClickListener. The position is
                // given relative to the first cell after the section's title.
                int entryIndex = position - sectionOffsets[sectionIndex] - 1;
                List<StickerGroup> groups = groupedStickers.get(sectionTitles.get(sectionOffsets[sectionIndex]));

                StickerItemViewHolder item = (StickerItemViewHolder) holder;

                if (entryIndex < 0 || entryIndex >= groups.size()) {
                    return;
                }

                StickerGroup group = groups.get(entryIndex);
                item.image.setImageBitmapFromUrl(group.getImage());

                item.name.setText(group.getName());
                // The loader's record of which groups are downloaded decides whether the cell
                // shows the applied mark or the download mark.
                item.mark.setBackgroundResource(loader.isGroupDownloaded(group) ? R.drawable.mark_applied : R.drawable.mark_download);
            } else if (holder instanceof TitleViewHolder) {
                TitleViewHolder item = (TitleViewHolder) holder;

                // The loop only confirms that the position is a title row. The title text is the
                // version key, and the image is loaded from the version's title URL.
                for (int i = 0; i < sectionOffsets.length; i++) {
                    if (position == sectionOffsets[i]) {
                        StickerVersion version = sectionTitles.get(position);
                        item.title.setText(version.getKey());

                        item.image.setImageBitmapFromUrl(version.getTitle());
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == viewTypeBanner) {
                return new BannerViewHolder(View.inflate(getContext(), R.layout.item_sticker_center_banner, null));
            } else if (viewType == viewTypeItem) {
                return new StickerItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_sticker_list, parent, false));
            } else if (viewType == viewTypeTitle) {
                return new TitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_sticker_title, parent, false));
            }
            // null is only reached for a view type other than the three listed above, which
            // getItemViewType never returns.
            return null;
        }

        class StickerItemViewHolder extends RecyclerView.ViewHolder {
            MaterialItemImageView image;
            TextView name;
            TextView mark;

            public StickerItemViewHolder(View itemView) {
                super(itemView);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                // Each cell is a square: half the screen width minus 16dp. For example, a 1080 px
                // screen where 16dp is 48 px gives 540 − 48 = 492 px.
                int imageWidth = DisplayUtil.getScreenWidth(getContext()) / 2 - DisplayUtil.dip2px(getContext(), 16);
                // If the view has no layout params yet, new ones are created so the square size
                // can still be applied.
                if (params == null) {
                    params = new ViewGroup.LayoutParams(imageWidth, imageWidth);
                }
                params.width = imageWidth;
                params.height = imageWidth;
                itemView.setLayoutParams(params);
                image = itemView.findViewById(R.id.iv_image);
                // The cast requires the image's parent in item_sticker_list to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) image.getLayoutParams();
                params2.width = imageWidth;
                params2.height = imageWidth;
                image.setLayoutParams(params2);
                name = itemView.findViewById(R.id.tv_name);
                mark = itemView.findViewById(R.id.sticker_mark);
                itemView.setOnClickListener(new StickerItemClickListener(this,StickerListAdapter.this));
            }
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            HomeTopViewPagerIndicator indicator;
            /**
             * Each banner holder has its own pager adapter, which reads stickerGroups through
             * getFragment().
             */
            private PagerAdapter pagerAdapter = new StickerPagerAdapter(this);

            public BannerViewHolder(View itemView) {
                super(itemView);
                setupBanner(itemView);
            }

            StickerListFragment getFragment() {
                return StickerListFragment.this;
            }

            private void setupBanner(View itemView) {
                ViewPager viewPager = itemView.findViewById(R.id.vp);
                indicator = itemView.findViewById(R.id.indicator);
                // Keeping three pages on each side alive lets the transformer draw the scaled
                // neighbours without inflating them again.
                viewPager.setOffscreenPageLimit(3);
                indicator.setSelected(0);
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                params.width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 20);
                // The banner height is 0.5667 of its width. For example, a 1040 px wide pager is
                // 589 px tall.
                params.height = (int) (params.width * 0.56666666f);
                // Passing true draws pages in reverse order, so overlapping neighbours are layered
                // as they are transformed.
                viewPager.setPageTransformer(true, new BannerPageTransformer(this));

                viewPager.setAdapter(pagerAdapter);
                viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
            }

        }

        class TitleViewHolder extends RecyclerView.ViewHolder {
            private TextView title;
            private BMImageViewOnline image;

            public TitleViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                image = itemView.findViewById(R.id.iv_title_image);
            }
        }

    }
}

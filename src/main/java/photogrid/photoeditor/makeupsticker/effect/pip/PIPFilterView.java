/*
 * Builds a horizontal filter bar with six filter groups, each an ExpandableLayout whose icon,
 * title and listener are set up once at construction, plus a list of filter thumbnails for each
 * group. Construction clears a folder of cached icons, makes sure the adapter's cache folder
 * exists, inflates the layout and fills three maps keyed by group name: display labels, positions
 * in groupLayouts and list view ids. The group and item listeners are built with this view.
 * loadFilters fills the list of the group named by currentGroup, onGroupSelected collapses every
 * group, and scrollToGroup moves the group strip. release frees the adapters, the bitmaps and the
 * icon folder.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

import meltavik.best.libcamera.thumbnail.BorderItemAdapter;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;
import photogrid.photoeditor.makeupsticker.lib.filterbar.ExpandableLayout;
import photogrid.photoeditor.makeupsticker.lib.filterbar.FilterBarAdapter;
import photogrid.photoeditor.makeupsticker.lib.filterbar.FilterItemList;

public class PIPFilterView extends FrameLayout {
    /**
     * Group names serve as keys of the three maps and also as title text, since groupLabels maps
     * each name to itself.
     */
    private final String groupFavorite = "Favorite";
    private final String groupWinter = "Winter";
    private final String groupClassic = "Classic";
    private final String groupSweet = "Sweet";
    private final String groupLomo = "Lomo";
    private final String groupFilm = "Film";
    private final String groupFade = "Fade";
    private final String groupBw = "B&W";
    private final String groupVintage = "Vintage";
    private final String groupHalo = "Halo";
    /**
     * Group icon asset paths are path_filter joined to one of the group/ names, e.g. filter/ +
     * group/like.png gives filter/group/like.png.
     */
    private final static String path_filter = "filter/";
    private final static String path_filter_filelike = "group/like.png";
    private final static String path_filter_fileclassic = "group/classic.png";
    private final static String path_filter_filedsweet = "group/sweet.png";
    private final static String path_filter_filelomo = "group/lomo.png";
    private final static String path_filter_filefilm = "group/film.png";
    private final static String path_filter_filebw = "group/bw.png";
    private HorizontalScrollView groupScrollView;
    private ExpandableLayout favoriteLayout;
    private ExpandableLayout classicLayout;
    private ExpandableLayout sweetLayout;
    private ExpandableLayout lomoLayout;
    private ExpandableLayout filmLayout;
    private ExpandableLayout bwLayout;
    /**
     * Indexed by the values of groupIndexes, so its order is Favorite, Classic, Film, Sweet, B&W,
     * Lomo, which is the order scrollToGroup counts in.
     */
    private ExpandableLayout[] groupLayouts;
    Context context;
    /**
     * Last pixel offset that scrollToGroup handed to smoothScrollTo.
     */
    private int scrollOffset;
    private int mode = 0;
    View overlayView;
    /**
     * Number of filters in the current list, set by loadFilters; it sets the list view width and
     * the back-scroll distance in onGroupSelected.
     */
    int filterCount = 0;
    FilterItemList filterList;
    /**
     * onGroupSelected compares the new index with this value, and only a larger index scrolls the
     * group strip back.
     */
    int lastGroupIndex = 0;
    private BMWBHorizontalListView filterListView;
    /**
     * Width of one filter item in dp, used both for the list width and for the scroll steps.
     */
    private int itemWidthDp = 65;
    protected BorderItemAdapter filterLoader;
    int selectedIndex = 0;
    HashMap<String, String> groupLabels = new HashMap<String, String>();
    HashMap<String, Integer> groupIndexes = new HashMap<String, Integer>();
    /**
     * Maps a group name to the id of its horizontal list view; loadFilters looks up currentGroup
     * here.
     */
    HashMap<String, Integer> groupViewIds = new HashMap<String, Integer>();
    FilterBarAdapter filterBarAdapter;
    private ImageView likeIcon;
    private ImageView classicIcon;
    private ImageView sweetIcon;
    private ImageView lomoIcon;
    private ImageView filmIcon;
    private ImageView bwIcon;
    /**
     * Supplied through setFiterBitmap and passed to FilterItemList; release recycles it, so the
     * caller hands ownership over to this view.
     */
    private Bitmap filterBitmap;
    protected int savedIndex;
    /**
     * Must hold one of the six group names before loadFilters runs, because the empty default has
     * no entry in groupViewIds and unboxing a null id throws.
     */
    String currentGroup = "";
    OnFilterToolBarListener toolBarListener;

    /**
     * Both constructors run the same three steps in the same order; mode is only stored.
     */
    public PIPFilterView(Context context, AttributeSet attrs, int mode) {
        super(context, attrs);
        this.context = context;
        this.mode = mode;
        clearIconCache();
        ensureCacheDir();
        setupGroups(context);
    }

    public PIPFilterView(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        clearIconCache();
        ensureCacheDir();
        setupGroups(context);
    }


    private void setupGroups(Context context) {
        String layoutService;
        layoutService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(layoutService);
        // The layout is attached to this view first, because every findViewById in loadGroupIcons
        // searches these children.
        inflater.inflate(R.layout.filter_bar_sticker, this, true);

        groupLabels.put(groupFavorite, groupFavorite);

        groupLabels.put(groupClassic, groupClassic);
        groupLabels.put(groupSweet, groupSweet);
        groupLabels.put(groupLomo, groupLomo);
        groupLabels.put(groupFilm, groupFilm);
        groupLabels.put(groupBw, groupBw);

        groupIndexes.put(groupFavorite, 0);
        groupIndexes.put(groupClassic, 1);
        groupIndexes.put(groupFilm, 2);
        groupIndexes.put(groupSweet, 3);
        groupIndexes.put(groupBw, 4);
        groupIndexes.put(groupLomo, 5);

        // Must run before groupLayouts is filled, because this is where the six ExpandableLayout
        // fields get their values; run earlier, the array would hold nulls.
        loadGroupIcons();

        // Sized from groupIndexes, which gives six slots, one per group.
        groupLayouts = new ExpandableLayout[groupIndexes.size()];
        groupLayouts[groupIndexes.get(groupFavorite)] = favoriteLayout;
        groupLayouts[groupIndexes.get(groupClassic)] = classicLayout;
        groupLayouts[groupIndexes.get(groupSweet)] = sweetLayout;
        groupLayouts[groupIndexes.get(groupLomo)] = lomoLayout;
        groupLayouts[groupIndexes.get(groupFilm)] = filmLayout;
        groupLayouts[groupIndexes.get(groupBw)] = bwLayout;

        groupViewIds.put(groupFavorite, R.id.view_favorite);
        groupViewIds.put(groupClassic, R.id.view_classic);
        groupViewIds.put(groupFilm, R.id.view_film);
        groupViewIds.put(groupSweet, R.id.view_sweet);
        groupViewIds.put(groupBw, R.id.view_b_w);
        groupViewIds.put(groupLomo, R.id.view_lomo);

    }

    /**
     * Deletes a directory tree depth-first: it removes files, recurses into subdirectories, and
     * deletes the directory itself last once it is empty. A null or missing path returns at once,
     * and a path that is a plain file is left in place because only the directory branch deletes
     * anything.
     */
    private void deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when listing fails, so an empty array takes its place and the
            // loop is skipped.
            for (File r_file : files != null ? files : new File[0]) {
                if (r_file.isFile()) {
                    r_file.delete();
                } else if (r_file.isDirectory()) {
                    deleteRecursive(r_file);
                }
            }
            file.delete();
        }
    }

    private void deleteDirectory(String filePath) {
        deleteRecursive(new File(filePath));
    }

    private void clearIconCache() {
        // The folder sits at the root of external storage and is wiped both at construction and in
        // release.
        String path = Environment.getExternalStorageDirectory().getPath() + "/SquareMakerFilterIcon";
        deleteDirectory(path);
    }

    /**
     * Rebuilds the list of the group named by currentGroup. It reads liked filters from
     * preferences, builds a FilterItemList for filterIndex with the filter bitmap, and widens the
     * list view to fit every item. It then swaps in a new FilterBarAdapter and a click listener
     * that carries the same index and liked filters.
     */
    final void loadFilters(final int filterIndex) {
        selectedIndex = filterIndex;
        final String likeFilters = PrefsHelper.getString(context, "FilterLike", "IsFilterLike");
        filterListView = (BMWBHorizontalListView) findViewById(groupViewIds.get(currentGroup));
        filterList = new FilterItemList(getContext(), filterIndex, likeFilters, filterBitmap);
        filterCount = filterList.getCount();

        int itemWidth = DisplayUtil.dip2px(context, itemWidthDp);
        ViewGroup.LayoutParams params = filterListView.getLayoutParams();
        // Width grows with the item count, e.g. 12 filters at 65 dp on a density-2 screen give 130
        // px each and 1560 px in total.
        params.width = itemWidth * filterCount;
        InstaFilterItem[] filters = new InstaFilterItem[filterCount];
        for (int i = 0; i < filterCount; i++) {
            if (i < filterCount) {
                filters[i] = filterList.getFilterRes(i);
            }
        }
        // The old adapter's icons are recycled before it is replaced; on the first call there is
        // no adapter yet.
        if (filterBarAdapter != null) {
            filterBarAdapter.recycleIcons();
        }

        filterBarAdapter = new FilterBarAdapter(context, filters);
        filterListView.setAdapter(filterBarAdapter);
        filterListView.setOnItemClickListener(new PIPFilterItemClickListener(this, filterIndex, likeFilters));
    }

    /**
     * Loads the six group icons from assets and binds each one to its ImageView, with the label
     * from groupLabels as its title. It then finds the six ExpandableLayouts and gives each its
     * own listener built with this view.
     */
    private void loadGroupIcons() {
        Bitmap iconLike, iconClassic, iconSweet, iconLomo, iconFilm, iconBw;
        iconLike = BitmapUtil.loadFromAssets(getResources(), path_filter + path_filter_filelike);
        iconClassic = BitmapUtil.loadFromAssets(getResources(), path_filter + path_filter_fileclassic);
        iconSweet = BitmapUtil.loadFromAssets(getResources(), path_filter + path_filter_filedsweet);
        iconLomo = BitmapUtil.loadFromAssets(getResources(), path_filter + path_filter_filelomo);
        iconFilm = BitmapUtil.loadFromAssets(getResources(), path_filter + path_filter_filefilm);
        iconBw = BitmapUtil.loadFromAssets(getResources(), path_filter + path_filter_filebw);

        likeIcon = (ImageView) findViewById(R.id.iv_favorite);
        likeIcon.setImageBitmap(iconLike);
        TextView tvTitle;
        tvTitle = (TextView) findViewById(R.id.favorite_title);
        tvTitle.setText((groupLabels.get(groupFavorite)));

        classicIcon = (ImageView) findViewById(R.id.iv_classic);
        classicIcon.setImageBitmap(iconClassic);
        tvTitle = (TextView) findViewById(R.id.classic_title);
        tvTitle.setText((groupLabels.get(groupClassic)));

        sweetIcon = (ImageView) findViewById(R.id.iv_sweet);
        sweetIcon.setImageBitmap(iconSweet);
        tvTitle = (TextView) findViewById(R.id.sweet_title);
        tvTitle.setText((groupLabels.get(groupSweet)));

        lomoIcon = (ImageView) findViewById(R.id.iv_lomo);
        lomoIcon.setImageBitmap(iconLomo);
        tvTitle = (TextView) findViewById(R.id.lomo_title);
        tvTitle.setText((groupLabels.get(groupLomo)));

        filmIcon = (ImageView) findViewById(R.id.iv_film);
        filmIcon.setImageBitmap(iconFilm);
        tvTitle = (TextView) findViewById(R.id.film_title);
        tvTitle.setText((groupLabels.get(groupFilm)));

        bwIcon = (ImageView) findViewById(R.id.iv_b_w);
        bwIcon.setImageBitmap(iconBw);
        tvTitle = (TextView) findViewById(R.id.b_w_title);
        tvTitle.setText((groupLabels.get(groupBw)));

        favoriteLayout = (ExpandableLayout) findViewById(R.id.favorite_group);
        favoriteLayout.setonExpandableLayoutListener(new PIPFavoriteFilterListener(this));
        classicLayout = (ExpandableLayout) findViewById(R.id.classic_group);
        classicLayout.setonExpandableLayoutListener(new PIPClassicFilterListener(this));
        sweetLayout = (ExpandableLayout) findViewById(R.id.sweet_group);
        sweetLayout.setonExpandableLayoutListener(new PIPSweetFilterListener(this));
        lomoLayout = (ExpandableLayout) findViewById(R.id.lomo_group);
        lomoLayout.setonExpandableLayoutListener(new PIPLomoFilterListener(this));
        filmLayout = (ExpandableLayout) findViewById(R.id.film_group);
        filmLayout.setonExpandableLayoutListener(new PIPFilmFilterListener(this));
        bwLayout = (ExpandableLayout) findViewById(R.id.b_w_group);
        bwLayout.setonExpandableLayoutListener(new PIPBwFilterListener(this));

        groupScrollView = (HorizontalScrollView) findViewById(R.id.filter_group);
        overlayView = findViewById(R.id.filter_overlay);

        // A click on the overlay goes to PIPFilterLikeListener; onGroupSelected hides the overlay.
        overlayView.setOnClickListener(new PIPFilterLikeListener(this));

    }

    /**
     * mkdirs also creates any missing parent folders; its result is not checked.
     */
    private void ensureCacheDir() {
        String path = FilterBarAdapter.getCacheDirPath();
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    /**
     * Frees resources in this order: it detaches and drops the list's adapter, releases the bar
     * adapter, recycles the loader's bitmaps, wipes the icon folder, then recycles the filter
     * bitmap. Each step checks for null first, so a second call only clears the icon folder again.
     */
    public void release() {
        if (filterListView != null) {
            filterListView.setAdapter(null);
            filterListView = null;
        }
        if (filterBarAdapter != null) {
            filterBarAdapter.release();
        }
        filterBarAdapter = null;
        if (filterLoader != null) {
            filterLoader.recycleBitmaps();
        }
        filterLoader = null;
        clearIconCache();
        // isRecycled keeps a bitmap that was already recycled elsewhere from being recycled twice.
        if (filterBitmap != null && !filterBitmap.isRecycled()) {
            filterBitmap.recycle();
        }
        filterBitmap = null;
    }

    /**
     * Hides the overlay and collapses all six groups, whatever index is passed.
     */
    protected void onGroupSelected(int index) {
        overlayView.setVisibility(View.INVISIBLE);
        favoriteLayout.collapse();
        classicLayout.collapse();
        sweetLayout.collapse();
        lomoLayout.collapse();
        filmLayout.collapse();
        bwLayout.collapse();
        if (index > lastGroupIndex) {
            // The negative dp value scrolls the strip left by the width of the current filter
            // list; e.g. 10 filters give -650 dp, which is converted to pixels before scrollBy.
            int scrollX = -(itemWidthDp * filterCount);
            groupScrollView.scrollBy(DisplayUtil.dip2px(context, scrollX), 0);
        }
    }

    /**
     * Needs an earlier loadFilters, since filterBarAdapter is only created there.
     */
    protected void refreshFilters() {
        filterBarAdapter.setNeedRefresh(true);
        filterBarAdapter.notifyDataSetChanged();
    }


    /**
     * Counts the visible groups before index and scrolls by that many item widths, so hidden
     * groups take no space. E.g. index 3 with Classic hidden counts Favorite and Film, giving 2 ×
     * dip2px(65).
     */
    protected void scrollToGroup(int index) {
        int totalVisibleBefore = 0;
        for (int i = 0; i < index; i++) {
            if (groupLayouts[i].getVisibility() == VISIBLE) {
                totalVisibleBefore++;
            }
        }
        scrollOffset = totalVisibleBefore * DisplayUtil.dip2px(context, itemWidthDp);
        groupScrollView.smoothScrollTo(scrollOffset, 0);
    }

    /**
     * Only stores the bitmap; it takes effect on the next loadFilters.
     */
    public void setFiterBitmap(Bitmap bitmap) {
        this.filterBitmap = bitmap;
    }

    public void setOnSquareUiFilterToolBarViewListener(OnFilterToolBarListener listener) {
        this.toolBarListener = listener;
    }


    /**
     * Callback for a chosen filter, kept in toolBarListener once it is set through
     * setOnSquareUiFilterToolBarViewListener.
     */
    public interface OnFilterToolBarListener {
        public void onFilterSelected(BMWBRes BMWBRes, int type, int index, String filterName);
    }


}

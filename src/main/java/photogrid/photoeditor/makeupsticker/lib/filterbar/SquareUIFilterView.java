/*
 * Filter toolbar made of a horizontal bar of six filter groups, each an ExpandableLayout holding
 * its own horizontal list of filter thumbnails. The constructors wipe the external-storage icon
 * cache folder, create FilterBarAdapter's icon folder, then inflate the layout and wire icons,
 * labels and listeners. A caller sets the source bitmap with setFiterBitmap and sets currentGroup,
 * then setupFilterList builds that group's FilterItemList and a FilterBarAdapter over its items.
 * release() detaches and frees the adapters, recycles the bitmaps and wipes the icon cache again.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import meltavik.best.libcamera.thumbnail.BorderItemAdapter;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.util.HashMap;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

public class SquareUIFilterView extends FrameLayout
{
    // views of the ad slot inside the group bar
    public class ItemViewHolder
    {

        public View container;
        public View background;
        public ImageView icon;
        public TextView label;
        public FrameLayout layout;
        public TextView lockView;

        public ItemViewHolder(View view, ImageView imageview, TextView textview, FrameLayout framelayout, TextView textview1, View view1)
        {
            container = view;
            background = view1;
            icon = imageview;
            label = textview;
            layout = framelayout;
            lockView = textview1;
        }
    }

    /**
     * Host callbacks; the view only stores them in toolBarListener, where the package's listener
     * classes created with this view can reach them.
     */
    public static interface FilterToolBarListener
    {

        public abstract void onHide();

        public abstract void onFilterSelected(BMWBRes bmwbres,int groupPosition, String group);

        public abstract void onShow();
    }


    private final String favoriteGroup = "Favorite";
    private final String classicGroup = "Classic";
    private final String sweetGroup = "Sweet";
    private final String lomoGroup = "Lomo";
    private final String filmGroup = "Film";
    private final String bwGroup = "B&W";
    protected int offset;
    /**
     * Adapter of the group currently shown; setupFilterList releases the previous one before
     * replacing it, and release() frees it.
     */
    FilterBarAdapter barAdapter;
    private TextView titleView;
    private View openButton;
    View closeButton;
    /**
     * Picture the thumbnails are built from. setFiterBitmap sets it, setupFilterList hands it to
     * FilterItemList, and release() recycles it.
     */
    private Bitmap sourceBitmap;
    /**
     * List view of the current group, looked up again on each setupFilterList by that group's id
     * in groupIconIds.
     */
    private BMWBHorizontalListView itemListener;
    /**
     * Filter items of the current group; its count sets both the list width and the scroll
     * distance in hideExpandedPanels.
     */
    FilterItemList adapter;
    /**
     * release() recycles its bitmaps and clears the field.
     */
    protected BorderItemAdapter filterTask;
    FilterToolBarListener toolBarListener;
    private ImageView favoriteIcon;
    private ImageView classicIcon;
    private ImageView sweetIcon;
    private ImageView lomoIcon;
    private ImageView filmIcon;
    private ImageView bwIcon;
    private ExpandableLayout favoriteLayout;
    private ExpandableLayout classicLayout;
    private ExpandableLayout sweetLayout;
    private ExpandableLayout lomoLayout;
    private ExpandableLayout filmLayout;
    private ExpandableLayout bwLayout;
    /**
     * Group panels indexed by groupOrder, so the order is Favorite, Classic, Film, Sweet, B&W,
     * Lomo; scrollToPosition counts visible panels along this order.
     */
    private ExpandableLayout groupLayouts[];
    private HorizontalScrollView groupScrollView;
    /**
     * Last x offset passed to smoothScrollTo by scrollToPosition.
     */
    private int scrollOffset;
    View collapseButton;
    String defaultTag = "SquareUIFilterView";
    private String groupNames[] = {"Favorite", "Winter", "Classic", "Sweet", "Lomo", "Movie", "Fade", "B&W", "Vintage", "Halo"};
    /**
     * Keyed by group name; setupFilterList reads the entry for currentGroup.
     */
    HashMap<String, Integer> groupIconIds = new HashMap();
    HashMap<String, String> groupLabels = new HashMap();
    /**
     * Group name to index in groupLayouts; its size of six sets the array length.
     */
    HashMap<String, Integer> groupOrder = new HashMap();
    /**
     * setupFilterList needs this to hold one of the six keys of groupIconIds; an unknown key,
     * including this empty start value, makes get return null and intValue throw.
     */
    String currentGroup = "";
    /**
     * createItemViewHolder moves the ad view only when asked for a different 1-based slot;
     * starting at 5, a first request for 5 leaves the inflated order as it is.
     */
    private int targetPosition = 5;
    /**
     * Cell width in dp; the list width, the group scroll offsets and the collapse scroll are
     * multiples of its DisplayUtil.dpToPx value.
     */
    private int totalWidth = 65;
    /**
     * Group id last passed to setupFilterList, the same value that FilterItemList receives.
     */
    int selectedGroupId = 0;
    int clickedIndex;
    NativeAd filterAd = null;
    AdListener adListener = new OnAdClickerListener(this);
    /**
     * Compared with the position given to hideExpandedPanels to decide whether to scroll back.
     */
    int lastPosition;
    /**
     * Filter count of the current group, copied from the adapter in setupFilterList.
     */
    int itemCount;
    Context context;

    /**
     * Order matters: the cache folder is wiped and the icon folder ensured before the views and
     * adapters that use them are set up.
     */
    public SquareUIFilterView(Context context1, int i1)
    {
        super(context1);
        lastPosition = 0;
        itemCount = 0;
        context = context1;
        clearIconCache();
        createIconDirectory();
        initViews(context1);
    }

    /**
     * Same setup as the other constructor, but it keeps the XML attributes for the FrameLayout.
     */
    public SquareUIFilterView(Context context1, AttributeSet attributeset, int i1)
    {
        super(context1, attributeset);
        lastPosition = 0;
        itemCount = 0;
        context = context1;
        clearIconCache();
        createIconDirectory();
        initViews(context1);
    }

    /**
     * The label map is filled before loadGroupIcons reads it for the texts, and loadGroupIcons
     * runs before groupLayouts is filled because it assigns the six layout fields the array takes.
     */
    private void initViews(Context context1)
    {
        ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(2131427751, this, true);
        groupLabels.put("Favorite", "Favorite");
        groupLabels.put("Classic", "Classic");
        groupLabels.put("Sweet", "Sweet");
        groupLabels.put("Lomo", "Lomo");
        groupLabels.put("Film", "Film");
        groupLabels.put("B&W", "B&W");
        groupOrder.put("Favorite", Integer.valueOf(0));
        groupOrder.put("Classic", Integer.valueOf(1));
        groupOrder.put("Film", Integer.valueOf(2));
        groupOrder.put("Sweet", Integer.valueOf(3));
        groupOrder.put("B&W", Integer.valueOf(4));
        groupOrder.put("Lomo", Integer.valueOf(5));
        titleView = (TextView)findViewById(2131296817);
        titleView.setText(2131689577);
        openButton = findViewById(2131296801);
        openButton.setOnClickListener(new FilterOpenListener(this));
        closeButton = findViewById(2131296816);
        closeButton.setOnClickListener(new FilterCloseListener(this));
        loadGroupIcons();
        // Sized from groupOrder, so every index that groupOrder maps to has a slot.
        groupLayouts = new ExpandableLayout[groupOrder.size()];
        groupLayouts[groupOrder.get("Favorite").intValue()] = favoriteLayout;
        groupLayouts[groupOrder.get("Classic").intValue()] = classicLayout;
        groupLayouts[groupOrder.get("Sweet").intValue()] = sweetLayout;
        groupLayouts[groupOrder.get("Lomo").intValue()] = lomoLayout;
        groupLayouts[groupOrder.get("Film").intValue()] = filmLayout;
        groupLayouts[groupOrder.get("B&W").intValue()] = bwLayout;
        // list view ids of each filter group
        groupIconIds.put("Favorite", Integer.valueOf(2131296933));
        groupIconIds.put("Classic", Integer.valueOf(2131296935));
        groupIconIds.put("Film", Integer.valueOf(2131296938));
        groupIconIds.put("Sweet", Integer.valueOf(2131296936));
        groupIconIds.put("B&W", Integer.valueOf(2131296940));
        groupIconIds.put("Lomo", Integer.valueOf(2131296937));
    }

    /**
     * Depth-first delete: plain files go first, subfolders recurse, and the folder itself is
     * removed last because File.delete does not remove a non-empty directory. Null, missing or
     * non-directory input does nothing, and failed deletes are ignored.
     */
    private void deleteRecursively(File file)
    {
        if(file != null && file.exists() && file.isDirectory())
        {
            File afile[] = file.listFiles();
            // listFiles returns null on an I/O error, which is treated here as an empty folder.
            int i1 = afile == null ? 0 : afile.length;
            int j1 = 0;
            while(j1 < i1) 
            {
                File file1 = afile[j1];
                if(file1.isFile())
                    file1.delete();
                else
                if(file1.isDirectory())
                    deleteRecursively(file1);
                j1++;
            }
            // Runs only after every child has been handled, so the folder is empty unless a child
            // failed to delete.
            file.delete();
        }
    }

    private void deleteDirectory(String s)
    {
        deleteRecursively(new File(s));
    }

    /**
     * Deletes the folder "SquareMakerFilterIcon" under the external storage root, with all its
     * contents; called at construction and in release().
     */
    private void clearIconCache()
    {
        deleteDirectory((new StringBuilder()).append(Environment.getExternalStorageDirectory().getPath()).append("/SquareMakerFilterIcon").toString());
    }

    /**
     * Loads the six group icons from assets, labels them from groupLabels, and gives each group
     * panel its own listener class. It also finds the group scroll view and the collapse button
     * used later by hideExpandedPanels and scrollToPosition.
     */
    private void loadGroupIcons()
    {
        Bitmap bitmap = BitmapUtil.loadFromAssets(getResources(), "filter/group/like.png");
        Bitmap bitmap1 = BitmapUtil.loadFromAssets(getResources(), "filter/group/classic.png");
        Bitmap bitmap2 = BitmapUtil.loadFromAssets(getResources(), "filter/group/sweet.png");
        Bitmap bitmap3 = BitmapUtil.loadFromAssets(getResources(), "filter/group/lomo.png");
        Bitmap bitmap4 = BitmapUtil.loadFromAssets(getResources(), "filter/group/film.png");
        Bitmap bitmap5 = BitmapUtil.loadFromAssets(getResources(), "filter/group/bw.png");
        favoriteIcon = (ImageView)findViewById(2131297004);
        favoriteIcon.setImageBitmap(bitmap);
        ((TextView)findViewById(2131297987)).setText(groupLabels.get("Favorite"));
        classicIcon = (ImageView)findViewById(2131297006);
        classicIcon.setImageBitmap(bitmap1);
        ((TextView)findViewById(2131297989)).setText(groupLabels.get("Classic"));
        sweetIcon = (ImageView)findViewById(2131297007);
        sweetIcon.setImageBitmap(bitmap2);
        ((TextView)findViewById(2131297990)).setText(groupLabels.get("Sweet"));
        lomoIcon = (ImageView)findViewById(2131297008);
        lomoIcon.setImageBitmap(bitmap3);
        ((TextView)findViewById(2131297991)).setText(groupLabels.get("Lomo"));
        filmIcon = (ImageView)findViewById(2131297009);
        filmIcon.setImageBitmap(bitmap4);
        ((TextView)findViewById(2131297992)).setText(groupLabels.get("Film"));
        bwIcon = (ImageView)findViewById(2131297011);
        bwIcon.setImageBitmap(bitmap5);
        ((TextView)findViewById(2131297994)).setText(groupLabels.get("B&W"));
        favoriteLayout = (ExpandableLayout)findViewById(2131296771);
        favoriteLayout.setonExpandableLayoutListener(new FavoriteFilterListener(this));
        classicLayout = (ExpandableLayout)findViewById(2131296770);
        classicLayout.setonExpandableLayoutListener(new ClassicFilterListener(this));
        sweetLayout = (ExpandableLayout)findViewById(2131296774);
        sweetLayout.setonExpandableLayoutListener(new SweetFilterListener(this));
        lomoLayout = (ExpandableLayout)findViewById(2131296773);
        lomoLayout.setonExpandableLayoutListener(new LomoFilterListener(this));
        filmLayout = (ExpandableLayout)findViewById(2131296772);
        filmLayout.setonExpandableLayoutListener(new FilmFilterListener(this));
        bwLayout = (ExpandableLayout)findViewById(2131296769);
        bwLayout.setonExpandableLayoutListener(new BwFilterListener(this));
        groupScrollView = (HorizontalScrollView)findViewById(2131296932);
        collapseButton = findViewById(2131296455);
        collapseButton.setOnClickListener(new FilterCloseButtonListener(this));
    }

    /**
     * Rebuilds the thumbnail list for group i1. It reads the "FilterLike" preference string,
     * builds FilterItemList from it and sourceBitmap, and sizes the list to fit every item. It
     * copies the items into a new FilterBarAdapter and wires a click listener that gets the same
     * preference string.
     */
    final void setupFilterList(int i1)
    {
        selectedGroupId = i1;
    	String s = PrefsHelper.getString(context, "FilterLike", "IsFilterLike");
        itemListener = (BMWBHorizontalListView)findViewById(groupIconIds.get(currentGroup).intValue());
        adapter = new FilterItemList(getContext(), i1, s, sourceBitmap);
        itemCount = adapter.getCount();
        // Example: with a dpToPx result of 130 px for 65 dp and 12 filters, the list is set to
        // 1560 px wide.
        int j1 = DisplayUtil.dpToPx(context, totalWidth);
        itemListener.getLayoutParams().width = j1 * itemCount;
        InstaFilterItem ainstafilteritem[] = new InstaFilterItem[itemCount];
        for(int k1 = 0; k1 < itemCount && k1 < itemCount; k1++)
            ainstafilteritem[k1] = adapter.getItem(k1);

        // The old adapter is released before a new one replaces it, so each rebuild frees the
        // previous group's resources.
        if(barAdapter != null)
            barAdapter.release();
        barAdapter = new FilterBarAdapter(context, ainstafilteritem);
        itemListener.setAdapter(barAdapter);
        itemListener.setOnItemClickListener(new FilterItemClickListener(this, s));
    }

    /**
     * mkdirs also creates missing parent folders; its result is not checked.
     */
    private void createIconDirectory()
    {
    	String s = FilterBarAdapter.getIconDir();
    	File file;
        file = new File(s);
        if(!file.exists())
            file.mkdirs();
    }

    /**
     * The list is detached from its adapter before the adapter is released. Fields are nulled, so
     * a second call skips everything except clearIconCache. After release, setupFilterList needs a
     * fresh bitmap from setFiterBitmap.
     */
    public void release()
    {
        if(itemListener != null)
        {
            itemListener.setAdapter(null);
            itemListener = null;
        }
        if(barAdapter != null)
            barAdapter.release();
        barAdapter = null;
        if(filterTask != null)
            filterTask.recycleBitmaps();
        filterTask = null;
        clearIconCache();
        // The isRecycled check avoids recycling a bitmap twice.
        if(sourceBitmap != null && !sourceBitmap.isRecycled())
            sourceBitmap.recycle();
        sourceBitmap = null;
    }

    /**
     * Hides the collapse button and collapses all six group panels. When i1 is past lastPosition,
     * it also scrolls the group bar back by the current group's full list width.
     */
    protected void hideExpandedPanels(int i1)
    {
        collapseButton.setVisibility(View.INVISIBLE);
        favoriteLayout.collapse();
        classicLayout.collapse();
        sweetLayout.collapse();
        lomoLayout.collapse();
        filmLayout.collapse();
        bwLayout.collapse();
        // With 12 filters the bar scrolls left by the pixel value of 780 dp, the width the
        // expanded list added.
        if(i1 > lastPosition)
            groupScrollView.scrollBy(DisplayUtil.dpToPx(context,-totalWidth * itemCount), 0);
    }

    /**
     * Returns the views of the ad slot placed at 1-based position i1 in the group bar. A value of
     * zero or below hides the slot and returns null, so callers must handle null.
     */
    public ItemViewHolder createItemViewHolder(int i1)
    {
        View view = findViewById(2131296752);
        if(i1 <= 0)
        {
            view.setVisibility(View.GONE);
            return null;
        }
        view.setVisibility(View.VISIBLE);
        // move the ad slot to the requested position in the group bar
        if(i1 != targetPosition)
        {
            LinearLayout linearlayout = (LinearLayout)findViewById(2131296930);
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)view.getLayoutParams();
            // The view is removed first because a view that still has a parent cannot be added
            // again. Example: a request for slot 3 while at 5 reinserts it at child index 2.
            linearlayout.removeView(view);
            linearlayout.addView(view, i1 - 1, layoutparams);
            targetPosition = i1;
        }
        ImageView imageview = (ImageView)findViewById(2131296304);
        TextView textview = (TextView)findViewById(2131297998);
        FrameLayout framelayout = (FrameLayout)findViewById(2131296311);
        TextView textview1 = (TextView)findViewById(2131296444);
        View view1 = findViewById(2131296276);
        return new ItemViewHolder(view, imageview, textview, framelayout, textview1, view1);
    }

    /**
     * barAdapter must already exist, so this needs a prior setupFilterList and no release() in
     * between.
     */
    protected void refreshFilterList()
    {
        barAdapter.setRefreshing(true);
        barAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls the group bar so group i1 is at the left edge; i1 must be at most six, the length of
     * groupLayouts.
     */
    protected void scrollToPosition(int i1)
    {
        // count the visible groups before the given one
        int j1 = 0;
        for(int k1 = 0; k1 < i1; k1++)
            if(groupLayouts[k1].getVisibility() == View.VISIBLE)
                j1++;

        // Example: for i1 of 3 with panels 0 and 2 visible and panel 1 gone, j1 is 2, so the
        // offset is twice the cell width in pixels.
        scrollOffset = j1 * DisplayUtil.dpToPx(context,totalWidth);
        groupScrollView.smoothScrollTo(scrollOffset, 0);
    }

    /**
     * A null ad hides the slot through createItemViewHolder(0); a non-null ad is only stored here,
     * and the flag is not read.
     */
    public void setFilterBarAd(NativeAd nativead, boolean flag)
    {
        filterAd = nativead;
        if(filterAd == null)
            createItemViewHolder(0);
    }

    /**
     * The bitmap is kept as given, not copied, and release() recycles it, so the caller must not
     * use it after release.
     */
    public void setFiterBitmap(Bitmap bitmap)
    {
        sourceBitmap = bitmap;
    }

    public void setOnSquareUiFilterToolBarViewListener(FilterToolBarListener filtertoolbarlistener)
    {
        toolBarListener = filtertoolbarlistener;
    }
}

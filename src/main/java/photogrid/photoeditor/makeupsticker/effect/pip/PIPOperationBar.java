/*
 * Acts as the bottom bar of the PIP editor. It lists PIP items from the material manager in a
 * horizontal list and reports choices and filter changes to an OperationListener. Its container
 * holds one filter panel at a time: showPresetPanel builds one from the inner bitmap and
 * showBlendPanel one from the outer bitmap, each first releasing and removing any previous panel.
 * A seek bar and two adjust buttons are wired to helper listeners. setPipOpListener and
 * setPositionFromIndex must run before setDefaultPIP, which fires the first onEffectChanged.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.galmerix.lib.bitmaputil.BitmapScaler;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

import photogrid.photoeditor.makeupsticker.R;

public class PIPOperationBar extends RelativeLayout {

    private Context context;

    private ImageView iconView;
    private BMWBHorizontalListView listView;

    ImageView tabFilters;
    private ImageView tabPresets;
    private ImageView tabBlend;

    /**
     * Created in initView before the list is bound. Built-in items are added first, then cached
     * and online loads are requested.
     */
    PipAdapter itemAdapter;

    /**
     * Receives effect and filter events; selectItem skips its callback while this is null.
     */
    OperationListener listener;

    SeekBar strengthBar;

    FrameLayout filterContainer;

    /**
     * Both are set together by setOuterBitmap: outerBitmap feeds the blend panel and innerBitmap
     * the preset panel.
     */
    private Bitmap outerBitmap;
    private Bitmap innerBitmap;

    private PIPFilterView outerFilterView;
    private PIPFilterView innerFilterView;

    /**
     * Item to select by default. It starts at 1 and changes only through setPositionFromIndex.
     */
    int selectedIndex = 1;

    /**
     * Passed to each new PIPFilterView and stays 0 in this class.
     */
    private int filterType = 0;

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Callbacks to the host. They cover effect choice, filter pick and strength change (with the
     * panel's filter type and group), index selection, and panel show and hide.
     */
    public interface OperationListener {
        void onEffectChanged(PIPStickerInfo piPitem);

        void onFilterSelected(BMWBRes bmwbRes, int item, int filterType, String filterGroup);

        void onFilterChanged(BMWBRes bmwbRes, int strength, int filterType, String filterGroup);

        void onIndexSelected(int index);

        void onPanelShown();

        void onPanelHidden();
    }

    public PIPOperationBar(Context context) {
        super(context);
        initView(context);
    }

    public PIPOperationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PIPOperationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    final void showBlendPanel() {
        resetTabs();
        tabBlend.setSelected(true);
        clearFilterViews();
        outerFilterView = new PIPFilterView(context, filterType);
        if (outerBitmap != null && !outerBitmap.isRecycled()) {
            // The thumbnail side is 58 × density ÷ 1.5, truncated: 116 px at density 3.0 and 58 px
            // at 1.5.
            int bitmapSize = (int) (58 * getResources().getDisplayMetrics().density / 1.5);
            Bitmap thumbBitmap = BitmapScaler.scale(outerBitmap, bitmapSize, bitmapSize);
            outerFilterView.setFiterBitmap(thumbBitmap);
            // The container was just cleared and the view is new, so indexOfChild gives -1 and the
            // view is added. When outerBitmap is missing or recycled, no panel is added.
            int viewIndex = filterContainer.indexOfChild(outerFilterView);
            outerFilterView.setOnSquareUiFilterToolBarViewListener(new
                    PIPOperationBarSecondaryListener(this));
            if (viewIndex == -1) {
                filterContainer.addView(outerFilterView);
            }
        }
    }

    void selectItem(int index) {
        // The callback gets the item at index, but the adapter highlight comes from selectedIndex.
        // The two match when called through setDefaultPIP.
        PIPStickerInfo pipItem = (PIPStickerInfo) itemAdapter.getItem(index);

        if (pipItem != null && listener != null) {
            listener.onEffectChanged(pipItem);
        }
        itemAdapter.setSelectedIndex(selectedIndex);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater layoutFactory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attach true makes the layout's views children of this bar, so the
        // findViewById calls below find them. initAdapter runs before the list needs the adapter.
        layoutFactory.inflate(R.layout.layout_pip_operation_bar, this, true);

        initAdapter();

        filterContainer = (FrameLayout) findViewById(R.id.sq_filter_toolbar_container);

        iconView = (ImageView) findViewById(R.id.img_icon);

        listView = (BMWBHorizontalListView) findViewById(R.id.list_view);
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(new MaterialItemClickListener(this));

        findViewById(R.id.img_icon).setOnClickListener(new OperationBarClickListener(this));

        initSeekBar();
        bindAdjustButtons();
        bindTabs();
    }

    final void showPresetPanel() {
        resetTabs();
        tabPresets.setSelected(true);
        clearFilterViews();
        innerFilterView = new PIPFilterView(context, filterType);
        if (innerBitmap != null && !innerBitmap.isRecycled()) {
            int bitmapSize = (int) (58 * getResources().getDisplayMetrics().density / 1.5);
            Bitmap joinedBitmap = BitmapScaler.scale(innerBitmap, bitmapSize, bitmapSize);
            innerFilterView.setFiterBitmap(joinedBitmap);
            int viewIndex = filterContainer.indexOfChild(innerFilterView);
            innerFilterView.setOnSquareUiFilterToolBarViewListener(new PIPOperationBarPrimaryListener
                    (this));
            if (viewIndex == -1) {
                filterContainer.addView(innerFilterView);
            }
        }
    }

    private void clearFilterViews() {
        // Views are removed before release, and both fields are nulled, so each show method starts
        // from an empty container.
        filterContainer.removeAllViews();

        if (outerFilterView != null) {
            outerFilterView.release();
        }
        outerFilterView = null;

        if (innerFilterView != null) {
            innerFilterView.release();
        }
        innerFilterView = null;
    }

    private void initAdapter() {
        itemAdapter = new PipAdapter(context);

        // The manager listener is registered before the cached and online loads start.
        PipMaterialManager.getInstance().setListener(new PipMaterialListener(this));
        itemAdapter.addItems(PipMaterialManager.getInstance().getBuiltinPips());

        PipMaterialManager.getInstance().loadCachedPips(context);
        PipMaterialManager.getInstance().loadOnlinePips(context);
    }

    private void bindTabs() {
        tabFilters = (ImageView) findViewById(R.id.effect_filter_tab);
        tabPresets = (ImageView) findViewById(R.id.effect_preset_tab);
        tabBlend = (ImageView) findViewById(R.id.effect_blend_tab);

        tabFilters.setOnClickListener(tabClickListener);
        tabPresets.setOnClickListener(tabClickListener);
        tabBlend.setOnClickListener(tabClickListener);

        // All tabs are cleared, then the preset tab starts selected.
        resetTabs();
        tabPresets.setSelected(true);
    }

    private void bindAdjustButtons() {
        TextView adjustOnLabel = (TextView) findViewById(R.id.tv_effect_adjust);
        ImageView adjustOnIcon = (ImageView) findViewById(R.id.tv_on);

        TextView adjustOffLabel = (TextView) findViewById(R.id.tv_effect_none);
        ImageView adjustOffIcon = (ImageView) findViewById(R.id.tv_close);

        FrameLayout adjustOnButton = (FrameLayout) findViewById(R.id.tv_effect_adjust_layout);
        // Both buttons get the same four views in swapped order, so each listener receives its own
        // icon and label first.
        adjustOnButton.setOnClickListener(new AdjustTabClickListener(this, adjustOnIcon, adjustOffIcon,
                adjustOnLabel, adjustOffLabel));

        FrameLayout adjustOffButton = (FrameLayout) findViewById(R.id.tv_effect_none_layout);
        adjustOffButton.setOnClickListener(new AdjustTabToggleClickListener(this, adjustOffIcon,
                adjustOnIcon, adjustOffLabel, adjustOnLabel));
    }

    final void resetTabs() {
        tabFilters.setSelected(false);
        tabPresets.setSelected(false);
        tabBlend.setSelected(false);
    }

    private void initSeekBar() {
        strengthBar = (SeekBar) findViewById(R.id.effect_strength_seek_bar);
        strengthBar.setOnSeekBarChangeListener(new StrengthSeekBarListener(this));
    }

    final void setUmengDotEvent(String tag) {
    }

    public void setDefaultPIP() {
        // Fires onEffectChanged for the item at selectedIndex, so the listener must already be set
        // to receive it.
        selectItem(selectedIndex);
    }

    public void setImg_icon(Bitmap resource) {
        iconView.setImageBitmap(resource);
    }

    public void setOuterBitmap(Bitmap inputBitmap, Bitmap outputBitmap) {
        // The second argument becomes innerBitmap and the first outerBitmap. The preset panel is
        // then rebuilt from the inner one.
        innerBitmap = outputBitmap;
        outerBitmap = inputBitmap;
        showPresetPanel();
    }

    public void setPipOpListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setPositionFromIndex(int index) {
        // Index 0 and out-of-range values keep the current selection. For example, index 3 with 5
        // items is taken, while 5 or 0 leaves it at 1.
        if (index >= 1 && itemAdapter != null && index < itemAdapter.getCount()) {
            selectedIndex = index;
        }
    }
}

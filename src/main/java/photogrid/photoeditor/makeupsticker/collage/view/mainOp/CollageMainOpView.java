/*
 * Hosts a bottom editing panel with filter, adjust and sticker tabs, a confirm button and a close
 * control, swapping panels into one shared container. createView or a tab click calls a show
 * method. That method detaches the current panels through resetPanels, creates the chosen panel on
 * first use and adds its view. Each show sets a pending flag, which is reported to PanelCallback
 * on close and cleared on close or confirm. The scale chooser opens from the filter panel's
 * dismissal hook. Callbacks and filter sizes must be set before a panel is first built.
 */
package photogrid.photoeditor.makeupsticker.collage.view.mainOp;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.galmerix.lib.collagelib.model.CollageInfo;
import org.galmerix.lib.resource.BMWBRes;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.background.item.BackgroundItem;

public class CollageMainOpView implements View.OnClickListener, FilterPanel.FilterPanelListener {
    private View rootView;
    private FrameLayout container;
    private View filterIndicator;
    private View adjustIndicator;
    private View stickerIndicator;
    private View filterTab;
    private View adjustTab;
    private View stickerTab;

    /**
     * Passed to FilterPanel only when it is first built. Setting these later does not change an
     * existing panel.
     */
    private int filterWidth;
    private int filterHeight;
    private int filterPadding;
    /**
     * Last query string, kept so that a StickerPanel created later also receives it.
     */
    private String query;

    private FilterPanel filterPanel;
    private AdjustPanel adjustPanel;
    private StickerPanel stickerPanel;
    private ScaleView scaleView;

    private ScaleCallback scaleCallback;
    private AdjustCallback adjustCallback;
    private StickerCallback stickerCallback;
    private PanelCallback panelCallback;

    /**
     * Index of the visible tab: 0 filter, 1 adjust, 2 sticker. Clicks compare against it to skip
     * the current tab and to choose the slide direction.
     */
    public int currentTab = 0;

    /**
     * Record which panels were opened since the last close or confirm. They stay true across tab
     * switches, so several can be true at once.
     */
    private boolean pendingFilter = false;
    private boolean pendingAdjust = false;
    private boolean pendingSticker = false;

    /**
     * Source-only marker for the tab ints 0, 1 and 2. It adds no runtime check.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    @interface TabMode {
    }

    /**
     * The flag is set before anything else, so the visit is recorded even when container is null
     * and no view is added.
     */
    private void showAdjustPanel(Context context) {
        pendingAdjust = true;
        resetPanels();
        if (adjustPanel == null) {
            adjustPanel = new AdjustPanel(adjustCallback);
        }
        if (container != null) {
            View adjustPanelView = adjustPanel.createView(context, container);
            if (adjustPanelView != null) {
                container.addView(adjustPanelView);
            }
        }
    }

    /**
     * Routes the four tab containers and the confirm button to onClick. It caches the indicators
     * and tab views for clearTabSelection and selectTab.
     */
    private void inflateLayout(Context context, ViewGroup parent) {
        if (context != null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_editor_main_panel, parent, false);

            container = rootView.findViewById(R.id.panel_container);

            rootView.findViewById(R.id.fab_confirm).setOnClickListener(this);
            rootView.findViewById(R.id.tab_filter_container).setOnClickListener(this);
            rootView.findViewById(R.id.tab_adj_container).setOnClickListener(this);
            rootView.findViewById(R.id.tab_txt_container).setOnClickListener(this);
            rootView.findViewById(R.id.tab_scale_container).setOnClickListener(this);

            filterIndicator = rootView.findViewById(R.id.tab_filter_indicator);
            adjustIndicator = rootView.findViewById(R.id.tab_adj_indicator);
            stickerIndicator = rootView.findViewById(R.id.tab_text_indicator);

            filterTab = rootView.findViewById(R.id.tab_filter);
            adjustTab = rootView.findViewById(R.id.tab_adj);
            stickerTab = rootView.findViewById(R.id.tab_txt);
        }

    }

    /**
     * Sets currentTab first, so later clicks measure direction from it. A tabMode other than 0, 1
     * or 2 shows no panel and leaves every tab cleared.
     */
    public View createView(Context context, ViewGroup parent, @TabMode int tabMode) {
        this.currentTab = tabMode;
        if (rootView == null) {
            inflateLayout(context, parent);
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (tabMode == 0) {
            showFilterPanel(context);
        } else if (tabMode == 1) {
            showAdjustPanel(context);
        } else if (tabMode == 2) {
            showStickerPanel(context);
        }
        clearTabSelection();
        selectTab(tabMode);
        return rootView;
    }

    /**
     * Installs a new LayoutTransition, replacing any earlier one such as the scale transition. A
     * new panel slides in from the right when moving to a higher tab and from the left otherwise.
     * Example: in a 720-pixel container, going from filter to adjust animates translationX from
     * 720 to 0.
     */
    private void animateContainer(boolean forward) {
        if (container == null) {
            return;
        }
        LayoutTransition layoutTransition = new LayoutTransition();
        Animator newAnimator;
        if (forward) {
            newAnimator = ObjectAnimator.ofFloat(null, "translationX", container.getWidth(), 0f);
        } else {
            newAnimator = ObjectAnimator.ofFloat(null, "translationX", -container.getWidth(), 0f);
        }
        layoutTransition.setAnimator(LayoutTransition.APPEARING, newAnimator);
        container.setLayoutTransition(layoutTransition);
    }

    /**
     * The query is pushed after createView because that call builds a fresh adapter, which must
     * bind with the current value.
     */
    private void showStickerPanel(Context context) {
        pendingSticker = true;

        resetPanels();
        if (stickerPanel == null) {
            stickerPanel = new StickerPanel(stickerCallback);
        }
        if (container != null) {
            View stickerView = stickerPanel.createView(context, container);
            if (stickerView != null) {
                container.addView(stickerView);
            }
            stickerPanel.setQuery(query);
        }
    }

    /**
     * The first close only dismisses a visible scale chooser and restores the selection saved when
     * it was last hidden. A later close removes the whole panel, reports the pending flags and
     * clears them.
     */
    private void closePanels() {
        if (scaleView != null && scaleView.isShowing()) {
            scaleView.hide();
            scaleView.restoreSelection();
            if (panelCallback != null) {
                panelCallback.onScaleCancelled();
            }
            return;
        }
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (panelCallback != null) {
            panelCallback.onPanelClosed(pendingFilter, pendingAdjust, pendingSticker);
        }
        pendingFilter = false;
        pendingAdjust = false;
        pendingSticker = false;
    }

    /**
     * Only this panel receives the filter sizes. It also gets this view as its listener, which
     * lets it open the scale chooser through onFilterPanelDismissed.
     */
    private void showFilterPanel(Context context) {
        pendingFilter = true;

        resetPanels();
        if (filterPanel == null) {
            filterPanel = new FilterPanel(scaleCallback, filterWidth, filterHeight, filterPadding);
            filterPanel.setListener(this);
        }
        if (container != null) {
            View filterView = filterPanel.createView(context, container);
            if (filterView.getParent() != null) {
                Log.e("tag", "22:" + filterView.getParent().toString());
            }
            if (filterView != null) {
                container.addView(filterView);
            }
        }
    }

    /**
     * Detaches each panel view so the newly shown panel is not stacked on an old one. A visible
     * scale chooser is treated as accepted here: its selection is saved, unlike in closePanels.
     */
    private void resetPanels() {
        if (filterPanel != null) {
            filterPanel.detachView();
        }
        if (adjustPanel != null) {
            adjustPanel.detachView();
        }
        if (stickerPanel != null) {
            stickerPanel.detachView();
        }
        if (scaleView != null && scaleView.isShowing()) {
            scaleView.hide();
            scaleView.saveSelection();
            if (panelCallback != null) {
                panelCallback.onScaleHidden();
            }
        }

    }

    /**
     * Only turns selection on, so callers run clearTabSelection first. Unknown values return
     * without any change.
     */
    private void selectTab(@TabMode int tabMode) {
        View tab;
        switch (tabMode) {
            case 0:
                if (filterIndicator != null) {
                    filterIndicator.setVisibility(View.VISIBLE);
                }
                tab = filterTab;
                break;
            case 1:
                if (adjustIndicator != null) {
                    adjustIndicator.setVisibility(View.VISIBLE);
                }
                tab = adjustTab;
                break;
            case 2:
                if (stickerIndicator != null) {
                    stickerIndicator.setVisibility(View.VISIBLE);
                }
                tab = stickerTab;
                break;
            default:
                return;
        }

        if (tab != null) {
            tab.setSelected(true);
        }
    }

    /**
     * Adds the chooser without calling resetPanels, so whatever panel is already in the container
     * stays attached under it.
     */
    private void showScalePanel(Context context) {
        if (scaleView == null) {
            scaleView = new ScaleView(scaleCallback);
        }
        if (container != null) {
            View scaleSelectView = scaleView.getView(context, container);
            if (scaleSelectView != null) {
                container.addView(scaleSelectView);
            }
        }
    }

    private void clearTabSelection() {
        if (filterIndicator != null) {
            filterIndicator.setVisibility(View.GONE);
        }

        if (adjustIndicator != null) {
            adjustIndicator.setVisibility(View.GONE);
        }

        if (stickerIndicator != null) {
            stickerIndicator.setVisibility(View.GONE);
        }

        if (filterTab != null) {
            filterTab.setSelected(false);
        }

        if (adjustTab != null) {
            adjustTab.setSelected(false);
        }

        if (stickerTab != null) {
            stickerTab.setSelected(false);
        }
    }

    /**
     * A tab click is ignored when that tab is already current or the container is missing. Filter
     * is tab 0, so it always slides from the left. Adjust and sticker compare their index with
     * currentTab; for example, going from tab 2 to tab 1 gives forward false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_filter_container:
                if (container != null && currentTab != 0) {
                    currentTab = 0;
                    animateContainer(false);
                    showFilterPanel(container.getContext());
                    clearTabSelection();
                    selectTab(0);
                }
                break;
            case R.id.tab_adj_container:
                if (container != null && currentTab != 1) {
                    boolean forward = 1 > currentTab;
                    animateContainer(forward);
                    currentTab = 1;
                    showAdjustPanel(container.getContext());
                    clearTabSelection();
                    selectTab(1);
                }
                break;
            case R.id.tab_txt_container:
                if (container != null && currentTab != 2) {
                    boolean forward = 2 > currentTab;
                    animateContainer(forward);
                    currentTab = 2;
                    showStickerPanel(container.getContext());
                    clearTabSelection();
                    selectTab(2);
                }
                break;
            case R.id.tab_scale_container:
                closePanels();
                break;
            // Confirm works in two stages. A visible scale chooser is first hidden with its
            // selection kept. A later press confirms the filter panel, removes the whole view,
            // calls onConfirm and clears the pending flags without reporting them.
            case R.id.fab_confirm:
                if (scaleView != null && scaleView.isShowing()) {
                    scaleView.hide();
                    scaleView.saveSelection();
                    if (panelCallback != null) {
                        panelCallback.onScaleHidden();
                    }
                    return;
                }
                if (filterPanel != null) {
                    filterPanel.confirm();
                }
                if (rootView != null && rootView.getParent() != null) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
                if (panelCallback != null) {
                    panelCallback.onConfirm();
                }
                pendingFilter = false;
                pendingAdjust = false;
                pendingSticker = false;
                break;
        }
    }

    /**
     * Switches the container to the scale-in transition before adding the chooser, so the chooser
     * grows into view.
     */
    @Override
    public void onFilterPanelDismissed() {
        if (container != null) {
            applyScaleTransition();
            showScalePanel(container.getContext());
        }
    }

    /**
     * 200 ms animation along X only. ScaleView sets its pivot at x 0, so the chooser grows from
     * its left edge.
     */
    private void applyScaleTransition() {
        if (container == null) {
            return;
        }
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(200);
        layoutTransition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "scaleX", 0f, 1f));
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(null, "scaleX", 1f, 0f));
        container.setLayoutTransition(layoutTransition);
    }

    public void setFilterPadding(int filterPadding) {
        this.filterPadding = filterPadding;
    }

    public void setFilterWidth(int filterWidth) {
        this.filterWidth = filterWidth;
    }

    public void setFilterHeight(int filterHeight) {
        this.filterHeight = filterHeight;
    }

    /**
     * Also forwards the value to an existing sticker panel, which rebinds its rows with it.
     */
    public void setQuery(String query) {
        this.query = query;
        if (stickerPanel != null) {
            stickerPanel.setQuery(query);
        }
    }

    /**
     * Read only when the adjust panel is first created. A later change does not reach an existing
     * panel.
     */
    public void setAdjustCallback(AdjustCallback adjustCallback) {
        this.adjustCallback = adjustCallback;
    }

    /**
     * Read only when the sticker panel is first created.
     */
    public void setStickerCallback(StickerCallback stickerCallback) {
        this.stickerCallback = stickerCallback;
    }

    public void setPanelCallback(PanelCallback panelCallback) {
        this.panelCallback = panelCallback;
    }

    /**
     * Given to both FilterPanel and ScaleView when each is first created.
     */
    public void setScaleCallback(ScaleCallback scaleCallback) {
        this.scaleCallback = scaleCallback;
    }

    /**
     * This call also closes: it records whether the root view has a parent, then runs closePanels.
     * That either hides the scale chooser or removes and reports the panel. The result is the
     * state from before the close.
     */
    public boolean isAttached() {
        boolean isAttached = rootView != null && rootView.getParent() != null;
        closePanels();
        return isAttached;
    }

    /**
     * ScaleView reports the chosen ratio as its first number divided by its second, for example
     * 0.75 for 3:4.
     */
    public interface ScaleCallback {
        void onScaleSelected(float scale);

        void loadPreview(ImageView preview, CollageInfo background);

        void onBackgroundSelected(BMWBRes background);
    }

    public interface StickerCallback {
        void onStickerSelected(BackgroundItem sticker);

        int getSelectedId();
    }

    /**
     * The getters set the seek bars each time the adjust panel is shown. The setters receive every
     * progress change.
     */
    public interface AdjustCallback {
        void setRotation(int angle);

        void setSpacing(int spacing);

        void setMargin(int margin);

        void setCornerRadius(int radius);

        int getRotation();

        int getSpacing();

        int getMargin();

        int getCornerRadius();
    }

    /**
     * onPanelClosed receives the flags for panels opened since the last close or confirm.
     */
    public interface PanelCallback {
        void onConfirm();

        void onPanelClosed(boolean pendingFilter, boolean pendingAdjust, boolean pendingSticker);

        void onScaleHidden();

        void onScaleCancelled();
    }
}

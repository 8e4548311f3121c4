/*
 * Hosts a two-tab editing panel: tab 0 puts a FitView button panel into the container, tab 1 puts
 * a ScaleView there, and the cancel and confirm buttons report to a SingleFitListener.
 * Construction inflates the layout into this view and opens tab 0 right away. Each tab switch
 * first calls hideOverlays, which detaches the fit panel and hides the scale view while saving its
 * selection, before the new panel is added. resetTabs then hides both panel markers, and
 * setTabState shows the one for the active mode.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.collage.view.mainOp.ScaleView;

public class SingleFitOpView extends ConstraintLayout implements View.OnClickListener {

    private View rootView;
    private Context context;
    private FrameLayout container;
    private View fitPanel;
    private View scalePanel;
    private View fitTab;
    private View scaleTab;
    private ScaleView scaleView;
    /**
     * The ratio handed in by the caller; the scale tab preselects its reciprocal.
     */
    private float scaleFactor;
    private boolean fitActive = false;
    private boolean scaleActive = false;
    private boolean leftAligned = true;
    private FitView.FitState fitState;
    FitView fitView;
    SingleFitListener listener;

    /**
     * fitState and leftAligned are fixed here and reused each time the fit panel is shown;
     * leftAligned becomes FitView's mirrored flag.
     */
    public SingleFitOpView(final Context context, FitView.FitState fitState, final float scaleFactor, boolean leftAligned) {
        super(context);
        this.context = context;
        this.leftAligned = leftAligned;
        this.fitState = fitState;
        this.scaleFactor = scaleFactor;
        initViews(context);
    }

    private void showFit(final Context context) {
        fitActive = true;
        hideOverlays();
        if (fitView == null) {
            fitView = new FitView();
        }
        // The listener is set on every show, so it stays attached when the same FitView is reused.
        fitView.setListener(new SingleFitOpListener(this));
        if (container != null) {
            // FitView inflates only once; later calls return the same view, detached from its old
            // parent and ready to be added again.
            View fitview = fitView.getView(context, fitState, container,leftAligned);
            if (fitview.getParent() != null) {
                Log.e("tag", "22:" + fitview.getParent().toString());
            }
            if (fitview != null) {
                container.addView(fitview);
            }
        }
    }

    private void animateLayout(boolean left) {
        if (container == null) {
            return;
        }
        final LayoutTransition transition = new LayoutTransition();
        // With left true, new children slide in from the right edge (translationX from the
        // container width to 0); with false, they slide in from the left. A fresh transition
        // replaces the old one on each call.
        Animator inAnimation = left ? ObjectAnimator.ofFloat(null, "translationX", container.getWidth(), 0) : ObjectAnimator.ofFloat(null, "translationX", -container.getWidth(), 0);
        transition.setAnimator(LayoutTransition.APPEARING, inAnimation);
        container.setLayoutTransition(transition);
    }

    private void showScale(final Context context) {
        scaleActive = true;
        hideOverlays();
        if (scaleView == null) {
            scaleView = new ScaleView(new SingleFitScaleListener(this));
        }
        if (container != null) {
            View fitview = scaleView.getView(context, container);
            if (fitState != FitView.FitState.ORIGINAL) {
                // For example, a scaleFactor of 0.8 selects 1.25. This uses the constructor's
                // fitState, not FitView's current state, and is skipped for ORIGINAL.
                scaleView.selectScale(1f / scaleFactor);
            }
            if (fitview != null) {
                container.addView(fitview);
            }
        }
    }

    private void initViews(final Context context) {
        if (context == null)
            return;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so rootView is this layout and
        // removing rootView from its parent removes the whole panel.
        rootView = inflater.inflate(R.layout.view_single_fit_op, this, true);
        container = rootView.findViewById(R.id.container);
        rootView.findViewById(R.id.fitButton).setOnClickListener(this);
        rootView.findViewById(R.id.scaleButton).setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);

        fitPanel = rootView.findViewById(R.id.fitPanel);
        scalePanel = rootView.findViewById(R.id.scalePanel);

        fitTab = rootView.findViewById(R.id.fitTab);
        scaleTab = rootView.findViewById(R.id.scaleTab);
        // rootView is already set, so getView skips reinitializing and just opens tab 0.
        getView(context, container, 0);
    }

    private void dismissScale() {
        // Cancel first only closes an open scale view and restores its selection; when no scale
        // view is showing, it removes this panel from its parent and clears both flags.
        if (scaleView != null && scaleView.isShowing()) {
            scaleView.hide();
            scaleView.restoreSelection();
        } else {
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            fitActive = false;
            scaleActive = false;
        }
    }

    private void hideOverlays() {
        if (fitView != null) {
            fitView.detachView();
        }
        // Leaving the scale tab calls saveSelection here, while cancelling in dismissScale calls
        // restoreSelection instead.
        if (scaleView != null && scaleView.isShowing()) {
            scaleView.hide();
            scaleView.saveSelection();
        }
    }

    private void resetTabs() {
        if (fitPanel != null) {
            fitPanel.setVisibility(View.GONE);
        }
        if (scalePanel != null) {
            scalePanel.setVisibility(View.GONE);
        }
        if (fitTab != null) {
            fitTab.setSelected(false);
        }
        if (scaleTab != null) {
            scaleTab.setSelected(false);
        }
    }

    private void setTabState(@TabMode int mode) {
        // Modes other than 0 and 1 leave both panels hidden and both tabs unselected.
        switch (mode) {
            case 0:
                if (fitPanel != null) {
                    fitPanel.setVisibility(View.VISIBLE);
                }
                if (fitTab != null) {
                    fitTab.setSelected(true);
                }
                break;
            case 1:
                if (scalePanel != null) {
                    scalePanel.setVisibility(View.VISIBLE);
                }
                if (scaleTab != null) {
                    scaleTab.setSelected(true);
                }
                break;
        }
    }

    /**
     * 0 for the fit tab, 1 for the scale tab; set by getView and by the tab buttons.
     */
    public int tabMode = 0;

    public View getView(Context context, ViewGroup parentView, final int mode) {
        tabMode = mode;
        if (rootView == null) {
            initViews(context);
        }
        // The view is detached so the caller can add it to a parent, which this method does not do
        // itself.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (mode == 0) {
            showFit(context);
        } else if (mode == 1) {
            showScale(context);
        }
        resetTabs();
        setTabState(mode);
        return rootView;
    }

    /**
     * Returns null until the fit tab has created a FitView.
     */
    public FitView.FitState getCurrentFitState() {
        if (fitView != null) {
            return fitView.getState();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fitButton:
                // Clicking the tab that is already open does nothing.
                if (container == null||tabMode == 0) return;
                tabMode = 0;
                animateLayout(false);
                showFit(container.getContext());
                resetTabs();
                setTabState(0);
                break;
            case R.id.scaleButton:
                if (container == null||tabMode == 1) return;
                // Coming from tab 0, 1 > tabMode is true, so the scale panel slides in from the
                // right, while the fit tab passes false and slides in from the left.
                animateLayout(1>tabMode);
                tabMode = 1;
                showScale(container.getContext());
                resetTabs();
                setTabState(1);
                break;
            case R.id.btn_cancel:
                // onCancel is sent whether cancel only closed the scale view or removed the whole
                // panel.
                dismissScale();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.btn_confirm:
                // Confirm clears the flags and notifies the listener but leaves the panel
                // attached.
                fitActive = false;
                scaleActive = false;
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public void setOnSingleFitLayoutViewListener(SingleFitListener listener) {
        this.listener = listener;
    }

    public interface SingleFitListener {
        void onFitStateChanged(FitView.FitState state);

        void onScale(float ratio);

        void onTabChanged(@TabMode int newMode);

        void onConfirm();

        void onCancel();
    }

    /**
     * A source-only marker for the int tab modes 0 and 1; it performs no check at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TabMode {

    }
}

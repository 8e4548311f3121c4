/*
 * Builds and manages a panel of five fit-mode buttons (original, full, fit, left, right) and a
 * seek bar, and highlights whichever FitState is current. getView must run first: it records the
 * context and the mirrored flag, and only on its first call inflates the layout, wires the
 * listeners and applies the initial state. applyState recycles every icon bitmap and lets
 * updateLabels decode fresh untinted icons with theme-colored labels. It then replaces the
 * selected button's icon with a tinted copy, colors that button's label and resets the seek bar to
 * 50. The mirrored flag picks left/right or top/bottom icons and labels for the last two buttons.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.galmerix.lib.bitmap.BMBgFragment;

import photogrid.photoeditor.makeupsticker.R;

public class FitView {

    FitViewListener listener;
    SeekBar seekBar;
    private View rootView;
    private View originalButton;
    private View fullButton;
    private View fitButton;
    private View leftButton;
    private View rightButton;
    private ImageView originalIcon;
    private ImageView fullIcon;
    private ImageView fitIcon;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView originalLabel;
    private TextView fullLabel;
    private TextView fitLabel;
    private TextView leftLabel;
    private TextView rightLabel;
    private Context context;
    /**
     * These are the bitmaps each icon currently shows. This class recycles them before replacing
     * them, so they must not be handed to other views.
     */
    private Bitmap originalBitmap;
    private Bitmap fullBitmap;
    private Bitmap fitBitmap;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    private int progressValue = 0;
    private int lastIndex = 0;
    /**
     * True selects left/right artwork and labels for the last two buttons, false selects
     * top/bottom; every getView call overwrites it.
     */
    private boolean mirrored = true;
    /**
     * Holds the current selection; it is FIT until applyState runs, and getState returns it even
     * before the view is built.
     */
    FitState state = FitState.FIT;

    /**
     * Needs this.context already set (getView sets it) because applyState reads it; a null context
     * returns without inflating anything.
     */
    private void initView(Context context, ViewGroup parent, final FitState fitState) {
        if (context == null) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent only supplies layout params and the view is not attached here; the caller
        // adds it.
        rootView = inflater.inflate(R.layout.view_single_fit_option, parent, false);
        originalButton = rootView.findViewById(R.id.btn_original);
        fullButton = rootView.findViewById(R.id.btn_full);
        fitButton = rootView.findViewById(R.id.btn_fit);
        leftButton = rootView.findViewById(R.id.btn_left);
        rightButton = rootView.findViewById(R.id.btn_right);

        originalIcon = rootView.findViewById(R.id.btn_original_icon);
        fullIcon = rootView.findViewById(R.id.btn_full_icon);
        fitIcon = rootView.findViewById(R.id.btn_fit_icon);
        leftIcon = rootView.findViewById(R.id.btn_left_icon);
        rightIcon = rootView.findViewById(R.id.btn_right_icon);

        originalLabel = rootView.findViewById(R.id.btn_original_text);
        fullLabel = rootView.findViewById(R.id.btn_full_text);
        fitLabel = rootView.findViewById(R.id.btn_fit_text);
        leftLabel = rootView.findViewById(R.id.btn_left_text);
        rightLabel = rootView.findViewById(R.id.btn_right_text);

        seekBar = rootView.findViewById(R.id.seekbar_fit);
        seekBar.setOnSeekBarChangeListener(new FitSeekBarListener(this));
        originalButton.setOnClickListener(new FitOriginalClickListener(this));
        fitButton.setOnClickListener(new FitModeClickListener(this));

        fullButton.setOnClickListener(new FitFullClickListener(this));
        leftButton.setOnClickListener(new FitLeftClickListener(this));
        rightButton.setOnClickListener(new FitRightClickListener(this));
        // This runs last because applyState touches every view looked up above.
        applyState(fitState);
    }

    void applyState(FitState fitState) {
        this.state = fitState;
        // Order matters: refreshBitmaps recycles the current icons before updateLabels overwrites
        // the bitmap fields with fresh decodes, so the old bitmaps are released rather than
        // dropped.
        refreshBitmaps();
        updateLabels();
        // Only the selected button is redone: its untinted icon from updateLabels is recycled and
        // replaced by a tinted decode, and its label switches to the select_fit color.
        if (fitState == FitState.ORIGINAL) {
            recycleImage(originalIcon, originalBitmap);
            originalLabel.setTextColor(context.getResources().getColor(R.color.select_fit));
            originalBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_on_original);
            originalBitmap = tintBitmap(originalBitmap);
            originalIcon.setImageBitmap(originalBitmap);
        } else if (fitState == FitState.FULL) {
            recycleImage(fullIcon, fullBitmap);
            fullLabel.setTextColor(context.getResources().getColor(R.color.select_fit));
            fullBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_on_full);
            fullBitmap = tintBitmap(fullBitmap);
            fullIcon.setImageBitmap(fullBitmap);
        } else if (fitState == FitState.FIT) {
            recycleImage(fitIcon, fitBitmap);
            fitLabel.setTextColor(context.getResources().getColor(R.color.select_fit));
            fitBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_on);
            fitBitmap = tintBitmap(fitBitmap);
            fitIcon.setImageBitmap(fitBitmap);
        } else if (fitState == FitState.LEFT) {
            recycleImage(leftIcon, leftBitmap);
            leftLabel.setTextColor(context.getResources().getColor(R.color.select_fit));
            leftBitmap = mirrored
                    ? BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_left_on)
                    : BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_top_on);
            leftBitmap = tintBitmap(leftBitmap);
            leftIcon.setImageBitmap(leftBitmap);
        } else if (fitState == FitState.RIGHT) {
            recycleImage(rightIcon, rightBitmap);
            rightLabel.setTextColor(context.getResources().getColor(R.color.select_fit));
            rightBitmap = mirrored
                    ? BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_right_on)
                    : BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_bottom_on);
            rightBitmap = tintBitmap(rightBitmap);
            rightIcon.setImageBitmap(rightBitmap);
        } else {
            // A null state leaves every button unhighlighted and skips the seek bar reset.
            return;
        }
        // Every valid state change puts the seek bar back at its midpoint of 50.
        seekBar.setProgress(50);
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of bmp in which each pixel keeps bmp's alpha but
     * takes the select_fit color. SRC_IN paints the color only where the destination already has
     * coverage, so a transparent pixel stays transparent and a half-transparent one becomes
     * half-transparent select_fit. The input is recycled, so callers must stop using it; a null or
     * recycled input yields null.
     */
    public Bitmap tintBitmap(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) return null;
        if (bmp != null && !bmp.isRecycled()) {
            Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bmp, 0, 0, null);
            canvas.drawColor(context.getResources().getColor(R.color.select_fit), PorterDuff.Mode.SRC_IN);
            // The source can be recycled at this point because its pixels have already been drawn
            // into the new bitmap.
            bmp.recycle();
            return bitmap;
        }
        return null;
    }

    public View getView(Context context, FitState fitState, ViewGroup parentView, boolean mirrored) {
        this.context = context;
        this.mirrored = mirrored;
        // Later calls reuse the inflated view and its listeners; a new mirrored value shows only
        // when applyState next runs.
        if (rootView == null) {
            initView(context, parentView, fitState);
        }

        // The view is detached from its old parent so that the caller's addView does not throw for
        // a child that already has a parent.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }


    public void refreshBitmaps() {
        recycleImage(originalIcon, originalBitmap);
        recycleImage(fullIcon, fullBitmap);
        recycleImage(fitIcon, fitBitmap);
        recycleImage(leftIcon, leftBitmap);
        recycleImage(rightIcon, rightBitmap);
    }

    /**
     * Clears the ImageView before recycling so it never draws a recycled bitmap; either argument
     * may be null, and a bitmap that is already recycled is left alone.
     */
    public void recycleImage(ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(null);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void setListener(FitViewListener listener) {
        this.listener = listener;
    }

    public FitState getState() {
        return this.state;
    }

    /**
     * Lets the host remove the panel while rootView is kept for reuse by a later getView.
     */
    public void detachView() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Does nothing until the view has been inflated.
     */
    public void resetSeekBar() {
        if (seekBar != null) {
            seekBar.setProgress(50);
        }
    }

    /**
     * Expects the previous bitmaps to be recycled already, as applyState does through
     * refreshBitmaps, because the fields are overwritten here without recycling.
     */
    public void updateLabels() {
        originalBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_on_original);
        originalIcon.setImageBitmap(originalBitmap);
        originalLabel.setText(R.string.fit_original);
        fullBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_on_full);
        fullIcon.setImageBitmap(fullBitmap);
        fullLabel.setText(R.string.fit_full);
        fitBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_on);
        fitIcon.setImageBitmap(fitBitmap);
        fitLabel.setText(R.string.fit);

        if (mirrored) {
            leftBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_left_on);
            leftLabel.setText(R.string.fit_left);
        } else {
            leftBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_top_on);
            leftLabel.setText(R.string.fit_top);
        }
        leftIcon.setImageBitmap(leftBitmap);

        if (mirrored) {
            rightBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_right_on);
            rightLabel.setText(R.string.fit_right);
        } else {
            rightBitmap = BMBgFragment.decodeResource(context.getResources(), R.drawable.bm_ic_fit_bottom_on);
            rightLabel.setText(R.string.fit_bottom);
        }
        rightIcon.setImageBitmap(rightBitmap);
        // All five labels get the theme color here; applyState then recolors only the selected
        // one.
        originalLabel.setTextColor(context.getResources().getColor(R.color.bm_theme_color));
        fullLabel.setTextColor(context.getResources().getColor(R.color.bm_theme_color));
        fitLabel.setTextColor(context.getResources().getColor(R.color.bm_theme_color));
        leftLabel.setTextColor(context.getResources().getColor(R.color.bm_theme_color));
        rightLabel.setTextColor(context.getResources().getColor(R.color.bm_theme_color));
    }

    public enum FitState {
        ORIGINAL,
        FULL,
        FIT,
        LEFT,
        RIGHT
    }

    public interface FitViewListener {
        void onConfirm();

        void onReset();

        void onCancel();

        void onProgress(int progress);

        void onDismiss();

        void onFinish();
    }
}

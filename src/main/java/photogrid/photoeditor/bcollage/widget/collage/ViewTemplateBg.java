/*
 * Background chooser: a horizontal list of nine fixed entries whose position decides the action,
 * which is none, colour picker, gradient dialog or one of six image categories. The colour and
 * gradient dialogs are built on first use and reused, with handler objects built from this view.
 * Image categories open a ViewTemplateImageBg inside pagerLayout, and handleKey removes it, so a
 * key press can close the inner page before the caller handles the key. Choosing none is reported
 * through onNoneSelected; other outcomes go through the helper listeners handed this view.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.BMWBRes.LocationType;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.galmerix.lib.widget.colorgradient.BMColorGradientDialogView;
import org.galmerix.lib.widget.colorpicker.BMColorPickerDialogView;
import org.syneno.bcollage.R;
import photogrid.photoeditor.bcollage.resource.background.BackgroundImageManager;

public class ViewTemplateBg extends FrameLayout implements AdapterView.OnItemClickListener, CollageKeyHandler {

    /**
     * Callbacks for a chosen background: an image index, the none entry, a list resource or a
     * ready Drawable.
     */
    public static interface TemplateBgListener {
        public void onImageBgSelected(int bgIconIndex);

        public void onNoneSelected();

        public void onResSelected(BMWBRes resource);

        public void onDrawableSelected(Drawable bg);
    }

    private BMWBHorizontalListView bgList;
    private ViewTemplateColorBg colorBgView;
    /**
     * Non-null while an image page is attached to pagerLayout; showImageBg creates it and
     * handleKey detaches and clears it.
     */
    ViewTemplateImageBg imageBgView;
    FrameLayout pagerLayout;
    /**
     * Built once by showColorPicker and kept for reuse, together with colorPickerView.
     */
    AlertDialog colorPickerDialog;
    BMColorPickerDialogView colorPickerView;
    /**
     * Starting colour for the picker; defaults to white and is replaced through
     * setBackgroundColor.
     */
    private int selectedColor = Color.WHITE;

    /**
     * Built once by showGradientDialog and reused, together with gradientView.
     */
    AlertDialog gradientDialog;
    BMColorGradientDialogView gradientView;

    BgGroupAdapter resourceAdapter;
    TemplateBgListener bgListener;

    @SuppressWarnings("deprecation")
    public ViewTemplateBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.c_view_template_bg, this, true);
        pagerLayout = (FrameLayout) findViewById(R.id.layout_pager);
        bgList = (BMWBHorizontalListView) findViewById(R.id.bgList);

        initBgList();
    }

    /**
     * Builds the nine entries in the order onItemClick expects; reordering bgResource means
     * changing the position checks there.
     */
    private void initBgList() {
        BMWBRes[] bgResource = new BMWBRes[9];

        // The colour and none entries take their icons from drawable resources, so their icon file
        // name is empty; the other entries use icon type ASSERT with a file under bg/total.
        BMWBImageRes color = new BMWBImageRes();
        color.setName("resColorPick");
        color.setIconType(LocationType.RES);
        color.setIconID(R.drawable.bj_2);
        color.setIconFileName("");
        color.setImageType(LocationType.ASSERT);

        BMWBImageRes none = new BMWBImageRes();
        none.setName("resNone");
        none.setIconType(LocationType.RES);
        none.setIconID(R.drawable.bj_1);
        none.setIconFileName("");
        none.setImageType(LocationType.ASSERT);

        BMWBImageRes gradient = new BMWBImageRes();
        gradient.setName("resImgBg");
        gradient.setIconType(LocationType.ASSERT);
        gradient.setIconFileName("bg/total/gradient.png");
        gradient.setImageType(LocationType.ASSERT);

        BMWBImageRes dot = new BMWBImageRes();
        dot.setName("resImgBg");
        dot.setIconType(LocationType.ASSERT);
        dot.setIconFileName("bg/total/dot.png");
        dot.setImageType(LocationType.ASSERT);

        BMWBImageRes line = new BMWBImageRes();
        line.setName("resImgLine");
        line.setIconType(LocationType.ASSERT);
        line.setIconFileName("bg/total/line.png");
        line.setImageType(LocationType.ASSERT);

        BMWBImageRes z_simple = new BMWBImageRes();
        z_simple.setName("resImgSimple");
        z_simple.setIconType(LocationType.ASSERT);
        z_simple.setIconFileName("bg/total/simple.png");
        z_simple.setImageType(LocationType.ASSERT);

        BMWBImageRes grid = new BMWBImageRes();
        grid.setName("resImgGrid");
        grid.setIconType(LocationType.ASSERT);
        grid.setIconFileName("bg/total/grid.png");
        grid.setImageType(LocationType.ASSERT);

        BMWBImageRes graph = new BMWBImageRes();
        graph.setName("resImgGraph");
        graph.setIconType(LocationType.ASSERT);
        graph.setIconFileName("bg/total/graph.png");
        graph.setImageType(LocationType.ASSERT);

        BMWBImageRes texture = new BMWBImageRes();
        texture.setName("resImgTexture");
        texture.setIconType(LocationType.ASSERT);
        texture.setIconFileName("bg/total/texture.png");
        texture.setImageType(LocationType.ASSERT);

        // Index 0 is none and index 1 is colour, even though they are built in the other order;
        // onItemClick relies on these indices.
        bgResource[0] = none;
        bgResource[1] = color;
        bgResource[2] = gradient;
        bgResource[3] = dot;
        bgResource[4] = line;
        bgResource[5] = z_simple;
        bgResource[6] = grid;
        bgResource[7] = graph;
        bgResource[8] = texture;

        // Disposes any earlier adapter before replacing it, so a repeat call releases the old
        // adapter first; on the constructor's call the field is still null.
        if (resourceAdapter != null)
            resourceAdapter.dispose();
        resourceAdapter = null;
        resourceAdapter = new BgGroupAdapter(getContext(), bgResource);
        bgList.setAdapter(resourceAdapter);
        bgList.setOnItemClickListener(this);
    }

    /**
     * The first call builds the picker at selectedColor with the alpha slider and hex entry
     * hidden, then builds the dialog. Later calls only reset the existing picker to selectedColor
     * before showing the same dialog.
     */
    protected void showColorPicker() {
        if (colorPickerDialog == null) {
            colorPickerView = new BMColorPickerDialogView(getContext(), selectedColor);
            colorPickerView.setOnColorChangedListener(new TemplateBgColorListener(this));
            colorPickerView.setAlphaSliderVisible(false);
            colorPickerView.setHexValueEnabled(false);
            colorPickerDialog = new AlertDialog.Builder(getContext()).setTitle(null).setView(colorPickerView)
                    .setPositiveButton(R.string.alert_dialog_ok, new TemplateBgConfirmDialogListener(this))
                    .setNegativeButton(R.string.alert_dialog_cancel, new TemplateBgCancelDialogListener(this)).create();
        } else {
            colorPickerView.setColor(selectedColor);
        }
        colorPickerDialog.show();

    }

    /**
     * Creates and attaches the page only when none is showing. While one is attached, a later
     * click does nothing, even for another category, until handleKey removes it; for example,
     * clicking position 3 and then 4 leaves the first page in place.
     */
    protected void showImageBg(int category) {
        if (imageBgView == null) {
            imageBgView = new ViewTemplateImageBg(getContext(), null);
            // The category code chosen in onItemClick goes to the manager that is handed to the
            // page.
            BackgroundImageManager bgImageManager = new BackgroundImageManager(getContext(), category);
            imageBgView.setBgImageManager(bgImageManager);
            imageBgView.setOnTemplateImageBgSeletorListener(new TemplateBgImageListener(this));
            pagerLayout.addView(imageBgView);
        }
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event) {
        if (imageBgView != null) {
            pagerLayout.removeView(imageBgView);
            imageBgView = null;
            return true;
        }
        if (colorBgView != null) {
            pagerLayout.removeView(colorBgView);
            colorBgView = null;
            return true;
        }
        return false;
    }

    /**
     * First use builds the gradient view from the two collage gradient colours in resources. Later
     * uses call resetGradient on the same view and show the same dialog again.
     */
    protected void showGradientDialog() {
        if (gradientDialog == null) {
            gradientView = new BMColorGradientDialogView(getContext(), new int[] {
                    getResources().getColor(R.color.collage_gradient_start_color),
                    getResources().getColor(R.color.collage_gradient_end_color) });
            gradientDialog = new AlertDialog.Builder(getContext()).setTitle(null).setView(gradientView)
                    .setPositiveButton(R.string.alert_dialog_ok, new TemplateBgGradientDialogListener(this))
                    .setNegativeButton(R.string.alert_dialog_cancel, new TemplateBgNoopDialogListener(this)).create();
        } else {
            gradientView.resetGradient();
        }
        gradientDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Selection is marked before dispatch, so the highlight moves even for entries that open a
        // dialog the user may cancel.
        resourceAdapter.setSelectPosition(position);
        if (position == 0) {
            // Position 0 is the none entry and is reported straight away, with no dialog.
            notifyBgListener();
        }
        if (position == 1) {
            showColorPicker();
        }
        if (position == 2) {
            showGradientDialog();
        }
        // Positions 3 to 8 each pass their own category code; only a click made while no page is
        // attached builds one (see showImageBg).
        if (position == 3) {
            showImageBg(65282);
        }
        if (position == 4) {
            showImageBg(65285);
        }
        if (position == 5) {
            showImageBg(65283);
        }
        if (position == 6) {
            showImageBg(65281);
        }
        if (position == 7) {
            showImageBg(65284);
        }
        if (position == 8) {
            showImageBg(65286);
        }
    }

    public void setOnTemplateBgSeletorListener(TemplateBgListener bgListener) {
        this.bgListener = bgListener;
    }

    /**
     * Overrides View's method to record the colour for the next time the picker opens; it does not
     * call super, so this view's own background stays unchanged.
     */
    @Override
    public void setBackgroundColor(int bgColor) {
        selectedColor = bgColor;
    }

    /**
     * Reports the none entry; with no listener set, the click changes only the selection
     * highlight.
     */
    protected void notifyBgListener() {
        if (bgListener != null)
            bgListener.onNoneSelected();
    }
}

/*
 * Shows a nine-entry horizontal list of background choices and acts on a tap by position. Position
 * 0 tells the selector listener to reset, 1 opens a color picker dialog, 2 opens a gradient
 * dialog, and 3 to 8 open a ViewTemplateImageBg panel in pagerLayout with a type code for
 * BgImageManager. Both dialogs are built on first use and then reused. The color picker is seeded
 * from selectedColor, which setBackgroundColor sets. onKeyBack closes an open panel, and release
 * tears down the panels, list and adapter.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.handler.KeyBackHandler;
import com.prinoto.libfreecollage.res.resource.background.mg.BgImageManager;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;
import org.galmerix.lib.widget.colorgradient.BMColorGradientDialogView;
import org.galmerix.lib.widget.colorpicker.BMColorPickerDialogView;

public class ViewTemplateBg extends FrameLayout implements AdapterView.OnItemClickListener,
        KeyBackHandler {

    FrameLayout pagerLayout;
    ViewTemplateImageBg imageBgView;
    private ViewTemplateColorBg colorBgView;

    BMColorPickerDialogView colorPickerView;
    AlertDialog colorPickerDialog;
    BMColorGradientDialogView gradientView;
    AlertDialog gradientDialog;
    /**
     * This is the color handed to the picker the next time it opens. It starts at -1 and is
     * replaced by each setBackgroundColor call.
     */
    private int selectedColor = -1;

    private BMWBHorizontalListView bgList;
    BgGroupAdapter bgResAdapter;

    public ViewTemplateBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_bg, this, true);
        pagerLayout = (FrameLayout)findViewById(R.id.layout_pager);
        bgList = (BMWBHorizontalListView)findViewById(R.id.bgList);
        initBgResources();
    }

    /**
     * The first two entries take their icons from drawable resources, and the seven image entries
     * take theirs from asset paths under bg/total. image1 and image2 share the name "resImgBg".
     */
    private void initBgResources() {
        final BMWBImageRes none = new BMWBImageRes();
        none.setName("resColorPick");
        none.setIconType(BMWBRes.LocationType.RES);
        none.setIconID(R.drawable.bj_2);
        none.setIconFileName("");
        none.setImageType(BMWBRes.LocationType.ASSERT);

        final BMWBImageRes none1 = new BMWBImageRes();
        none1.setName("resNone");
        none1.setIconType(BMWBRes.LocationType.RES);
        none1.setIconID(R.drawable.bj_1);
        none1.setIconFileName("");
        none1.setImageType(BMWBRes.LocationType.ASSERT);

        final BMWBImageRes image1 = new BMWBImageRes();
        image1.setName("resImgBg");
        image1.setIconType(BMWBRes.LocationType.ASSERT);
        image1.setIconFileName("bg/total/gradient.png");
        image1.setImageType(BMWBRes.LocationType.ASSERT);

        final BMWBImageRes image2 = new BMWBImageRes();
        image2.setName("resImgBg");
        image2.setIconType(BMWBRes.LocationType.ASSERT);
        image2.setIconFileName("bg/total/dot.png");
        image2.setImageType(BMWBRes.LocationType.ASSERT);

        final BMWBImageRes image3 = new BMWBImageRes();
        image3.setName("resImgLine");
        image3.setIconType(BMWBRes.LocationType.ASSERT);
        image3.setIconFileName("bg/total/line.png");
        image3.setImageType(BMWBRes.LocationType.ASSERT);

        final BMWBImageRes image4 = new BMWBImageRes();
        image4.setName("resImgSimple");
        image4.setIconType(BMWBRes.LocationType.ASSERT);
        image4.setIconFileName("bg/total/simple.png");
        image4.setImageType(BMWBRes.LocationType.ASSERT);

        final BMWBImageRes image5 = new BMWBImageRes();
        image5.setName("resImgGrid");
        image5.setIconType(BMWBRes.LocationType.ASSERT);
        image5.setIconFileName("bg/total/grid.png");
        image5.setImageType(BMWBRes.LocationType.ASSERT);

        final BMWBImageRes image6 = new BMWBImageRes();
        image6.setName("resImgGraph");
        image6.setIconType(BMWBRes.LocationType.ASSERT);
        image6.setIconFileName("bg/total/graph.png");
        image6.setImageType(BMWBRes.LocationType.ASSERT);

        final BMWBImageRes image7 = new BMWBImageRes();
        image7.setName("resImgTexture");
        image7.setIconType(BMWBRes.LocationType.ASSERT);
        image7.setIconFileName("bg/total/texture.png");
        image7.setImageType(BMWBRes.LocationType.ASSERT);

        // The order of this array sets the positions in onItemClick. Index 0 (resNone) resets, 1
        // (resColorPick) opens the color picker, 2 (gradient.png) opens the gradient picker, and 3
        // to 8 (dot, line, simple, grid, graph, texture) open image panels.
        BMWBRes[] mBgResArray = new BMWBRes[]{none1, none, image1, image2, image3, image4, image5,
                image6, image7 };

        // Any previous adapter is disposed before it is replaced. In the constructor the adapter
        // is still null, so this step is skipped.
        if (bgResAdapter != null) {
            bgResAdapter.dispose();
        }

        this.bgResAdapter = null;
        bgResAdapter = new BgGroupAdapter(getContext(), mBgResArray);
        bgList.setAdapter(bgResAdapter);
        bgList.setOnItemClickListener(this);
    }

    /**
     * Because bgList is set to null here, initBgResources must not run after release.
     */
    public void release() {
        if (imageBgView != null) {
            imageBgView.release();
        }
        if (colorBgView != null) {
            colorBgView.release();
        }
        if (bgList != null) {
            bgList.setAdapter(null);
            bgList = null;
        }

        if (bgResAdapter != null) {
            bgResAdapter.dispose();
        }

        bgResAdapter = null;
    }

    /**
     * A panel is created only when none is open. For example, if the panel for position 3 is
     * showing, a tap on position 4 changes nothing until onKeyBack removes the first panel.
     */
    protected void showImageBg(int type) {
        if (imageBgView == null) {
            imageBgView = new ViewTemplateImageBg(getContext(), null);
            BgImageManager bgImageManager = new BgImageManager(getContext(), type);
            imageBgView.setBgImageManager(bgImageManager);
            imageBgView.setOnTemplateImageBgSeletorListener(new ImageBgSelectHandler(this));
            pagerLayout.addView(imageBgView);
        }
    }

    // Closes an open sub-panel; returns true if one was closed.
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // At most one panel is removed per back press, and the image panel is checked before the
        // color panel.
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
     * The dialog is built once with the alpha slider and hex field hidden, OK wired to
     * BgDialogClearListener and Cancel to BgDialogNoOpListener. Each later call only sets the
     * existing picker back to selectedColor before showing it.
     */
    protected void showColorPicker() {
        if (colorPickerDialog == null) {
            colorPickerView = new BMColorPickerDialogView(getContext(), selectedColor);
            colorPickerView.setOnColorChangedListener(new BgColorChangeListener(this));
            colorPickerView.setAlphaSliderVisible(false);
            colorPickerView.setHexValueEnabled(false);
            colorPickerDialog = new AlertDialog.Builder(getContext()).setTitle(null).setView(colorPickerView)
                    .setPositiveButton(R.string.alert_dialog_ok, new BgDialogClearListener(this))
                    .setNegativeButton(R.string.alert_dialog_cancel, new BgDialogNoOpListener(this)).create();
        } else {
            colorPickerView.setColor(selectedColor);
        }

        colorPickerDialog.show();
    }

    /**
     * The two default colors come from the gradient_start_color and gradient_end_color resources.
     * The dialog is built once, and each later call resets the same gradient view before showing
     * it again.
     */
    protected void showGradientPicker() {
        if (gradientDialog == null) {
            int[] colors = new int[]{
                    getResources().getColor(R.color.gradient_start_color),
                    getResources().getColor(R.color.gradient_end_color)
            };

            gradientView = new BMColorGradientDialogView(getContext(), colors);
            gradientDialog = new AlertDialog.Builder(getContext()).setTitle(null).setView(gradientView)
                    .setPositiveButton(R.string.alert_dialog_ok, new BgGradientConfirmListener(this))
                    .setNegativeButton(R.string.alert_dialog_cancel, new BgDialogCancelListener(this)).create();
        } else {
            gradientView.reset();
        }

        gradientDialog.show();
    }

    /**
     * Nothing happens when no selector listener is set.
     */
    protected void notifyResetSelected() {
        if (bgSelectorListener != null) {
            bgSelectorListener.onResetSelected();
        }
    }

    /**
     * The tapped item is marked as selected for every position before any action runs. The checks
     * are separate ifs, but only one position can match, and a position above 8 just moves the
     * highlight.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bgResAdapter.setSelectPosition(position);
        if (position == 0) {
            notifyResetSelected();
        }

        if (position == 1) {
            showColorPicker();
        }

        if (position == 2) {
            showGradientPicker();
        }

        if (position == 3) {
            showImageBg(0xff02);
        }

        if (position == 4) {
            showImageBg(0xff05);
        }

        if (position == 5) {
            showImageBg(0xff03);
        }

        if (position == 6) {
            showImageBg(0xff01);
        }

        if (position == 7) {
            showImageBg(0xff04);
        }

        if (position == 8) {
            showImageBg(0xff06);
        }
    }

    /**
     * This override only stores the color for the picker and does not call super, so the view's
     * own background never changes here.
     */
    @Override
    public void setBackgroundColor(int color) {
        selectedColor = color;
    }

    /**
     * This field is package-private and stays null until the setter runs. notifyResetSelected
     * checks it for null before use.
     */
    OnTemplateBgSelectorListener bgSelectorListener;
    public void setOnTemplateBgSeletorListener(OnTemplateBgSelectorListener l) {
        bgSelectorListener = l;
    }
    public interface OnTemplateBgSelectorListener {
        void onResetSelected();
        void onColorSelected(int color);
        void onResSelected(BMWBRes resource);
        void onImageSelected(Drawable background);
    }
}

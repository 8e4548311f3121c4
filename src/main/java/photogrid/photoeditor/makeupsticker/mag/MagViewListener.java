/*
 * Reacts to events from the MagView collage on ThemeActivity and picks a panel based on which ones
 * are already in stageContainer. A long press opens the tool panel for the pressed cell, unless
 * the photo-select or tool panel is already there. A short press opens the photo-select panel
 * unless it is already there; repeat taps within 500 ms are dropped. Any path that does not open a
 * panel clears the draw view's line and resets the panels.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.graphics.Rect;

import com.commonmeg.squaremaker.mag.view.MagView;

import java.util.Calendar;

class MagViewListener implements MagView.OnMagViewListener {
    final ThemeActivity activity;

    MagViewListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public void onViewChanged() {
    }

    @Override
    public void onSwapSelect(int index, int ano) {
        // Passes both swap indices to the photo-select view.
        this.activity.photoSelectView.setSwapSelectIndex(index, ano);
    }

    @Override
    public void onSwapped(int i, int j) {
    }

    @Override
    public void onItemClick(boolean isLongClick, int index, Rect scope) {
        if (isLongClick) {
            // indexOfChild returns -1 when the view is not a child, so this tests whether the
            // panel is attached to stageContainer.
            if (this.activity.stageContainer.indexOfChild(this.activity.photoSelectView) != -1) {
                if (!(this.activity.magView == null || this.activity.magView.getDrawView() == null)) {
                    this.activity.magView.getDrawView().setDrawLinefalse();
                }
            } else if (this.activity.magToolView == null || this.activity.stageContainer.indexOfChild(this.activity.magToolView) == -1) {
                this.activity.showToolPanel(index, scope);
                return;
            } else {
                if (!(this.activity.magView == null || this.activity.magView.getDrawView() == null)) {
                    this.activity.magView.getDrawView().setDrawLinefalse();
                }
            }
        } else {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // ignore clicks that come within 500 ms of the previous one
            if (currentTime - this.activity.lastClickTime <= 500) {
                return;
            }
            // The time is stored only for clicks that pass the check. For taps at 0, 400 and 800
            // ms, the 400 ms tap is dropped and the 800 ms tap passes, because it is measured
            // against 0.
            this.activity.lastClickTime = currentTime;
            // An open tool panel is closed first. The photo-select panel is then opened below
            // unless it is already attached.
            if (this.activity.magToolView != null && this.activity.stageContainer.indexOfChild(this.activity.magToolView) != -1) {
                if (!(this.activity.magView == null || this.activity.magView.getDrawView() == null)) {
                    this.activity.magView.getDrawView().setDrawLinefalse();
                }
                this.activity.resetPanels();
            }
            if (this.activity.stageContainer.indexOfChild(this.activity.photoSelectView) != -1) {
                if (!(this.activity.magView == null || this.activity.magView.getDrawView() == null)) {
                    this.activity.magView.getDrawView().setDrawLinefalse();
                }
            } else {
                this.activity.showPhotoSelectPanel();
                return;
            }
        }
        this.activity.resetPanels();
    }
}

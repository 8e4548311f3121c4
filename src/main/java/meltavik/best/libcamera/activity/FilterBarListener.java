/*
 * Connects the filter bar widget to the camera activity. Pull-down animates the bar, and selecting
 * a filter builds a GPU filter and refreshes the preview. The like toggle edits a comma-separated
 * preference, and the shutter button starts a capture. All state lives in the activity's fields,
 * which these callbacks read and overwrite. onLikeChanged does nothing while currentFilterName is
 * null, and onFilterSelected is what sets it here.
 */
package meltavik.best.libcamera.activity;

import android.content.Context;

import meltavik.best.libcamera.R;
import meltavik.best.libcamera.util.CameraSettings;
import meltavik.best.libcamera.widget.filterbar.FilterBarView;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.util.PreferencesUtil;
import org.galmerix.lib.resource.BMWBRes;

class FilterBarListener implements FilterBarView.FilterBarViewListener {
    final TemplateCameraActivity activity;

    FilterBarListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDown() {
        if (this.activity.filterBarView != null) {
            // Animates from 0 between the activity's start and end offsets; it is skipped once the
            // bar has been disposed and nulled.
            this.activity.animateFilterBar(this.activity.filterBarView, 0.0f, this.activity.filterBarStartOffset, this.activity.filterBarEndOffset);
        }
    }

    @Override
    public void onFilterSelected(BMWBRes bmwbRes, String str, int position, int realPosition) {
        // A null resource is ignored; any other value is cast to InstaFilterItem, so a different
        // BMWBRes subtype would throw ClassCastException.
        if (bmwbRes != null) {
            InstaFilterItem insta = (InstaFilterItem) bmwbRes;
            this.activity.currentFilterType = insta.getFilterType();
            // The filter type is saved before the GPU filter is built, so it is already persisted
            // if filter creation throws.
            CameraSettings.saveFilterType(this.activity.currentFilterType);
            this.activity.showFilterName(insta.getName());
            this.activity.currentFilterName = insta.getName();
            this.activity.currentFilterFile = insta.getManagerName();
            // The display name "Original" gets a plain GPUImageFilter; every other name is built
            // by the factory from the item's manager name.
            if ("Original".equals(this.activity.currentFilterName)) {
                this.activity.currentFilter = new GPUImageFilter();
            } else {
                this.activity.currentFilter = GPUFilterFactory.createFilter(this.activity.getApplicationContext(), insta.getManagerName());
            }
            // realPosition is the index kept, and the filter is applied before the refresh so the
            // preview shows it.
            this.activity.filterPosition = realPosition;
            this.activity.applyCurrentFilter();
            this.activity.refreshPreview();
        }
    }

    @Override
    public void onLikeChanged() {
        String str = "setting";
        String ss = PreferencesUtil.get(this.activity.getApplicationContext(), str, "filter_like");
        if (this.activity.currentFilterName != null) {
            // With no saved list, the current name becomes the whole value, e.g. "Warm".
            if (ss == null || "".equals(ss)) {
                PreferencesUtil.save(this.activity.getApplicationContext(), str, "filter_like", this.activity.currentFilterName);
                return;
            }
            // toggle the current filter in the comma separated list of liked filters
            Context applicationContext;
            // Removal strips "name,", then ",name", then the bare name, so removing B from "A,B,C"
            // gives "A,C"; adding D to "A" gives "A,D".
            if (ss.contains(this.activity.currentFilterName)) {
                applicationContext = this.activity.getApplicationContext();
                ss = ss.replace(this.activity.currentFilterName + ",", "").replace("," + this.activity.currentFilterName, "").replace(this.activity.currentFilterName, "");
            } else {
                applicationContext = this.activity.getApplicationContext();
                ss = ss + "," + this.activity.currentFilterName;
            }
            PreferencesUtil.save(applicationContext, str, "filter_like", ss);
        }
    }

    @Override
    public void onShutterClick() {
        // Taps are ignored while the shutter view is disabled; the zero-delay branch below
        // disables it, so further taps do nothing until it is enabled again.
        if (this.activity.findViewById(R.id.camera_shutter).isEnabled()) {
            this.activity.prepareShutter();
            // The capture lists and counters are reset only when takingPicture is false, so a tap
            // while it is true keeps the pictures already gathered.
            if (!this.activity.takingPicture) {
                this.activity.pictureDataList.clear();
                this.activity.pictureFilterTypeList.clear();
                this.activity.mirrorStateList.clear();
                this.activity.frontCameraStateList.clear();
                this.activity.takenPictureCount = 0;
                this.activity.burstPictureCount = this.activity.burstMode.getPictureCount();
            }
            // For sequences of more than one picture, the filter bar and the frame border layer
            // are torn down and nulled before capture starts.
            if (this.activity.burstPictureCount > 1 && this.activity.filterBarView != null) {
                this.activity.filterBarView.dispose();
                this.activity.filterBarView = null;
            }
            if (this.activity.burstPictureCount > 1 && this.activity.frameBorderLayer != null) {
                this.activity.frameBorderLayer.reset();
                this.activity.frameBorderLayer = null;
            }
            this.activity.takingPicture = true;
            // Both branches hide the menus and, if countdownSeconds is nonzero, start the
            // countdown and return. Only a zero shutterDelay also disables the shutter. With no
            // countdown, either branch falls through to takePicture.
            if (this.activity.shutterDelay != 0.0f) {
                this.activity.hideMenus();
                if (this.activity.countdownSeconds != 0) {
                    this.activity.startCountdown();
                    return;
                }
            } else {
                this.activity.hideMenus();
                this.activity.findViewById(R.id.camera_shutter).setEnabled(false);
                if (this.activity.countdownSeconds != 0) {
                    this.activity.startCountdown();
                    return;
                }
            }
            this.activity.takePicture();
        }
    }
}

/*
 * Rebuilds the activity's GPU filter chain from its current filter fields and installs it on the
 * GPU view. The chain always starts with the base filter. An optional adjustment stage follows.
 * Then comes one pair chosen by priority: overlay, then fisheye, then mirror, then shape. The
 * result is written back to the activity's filterGroup.
 */
package meltavik.best.libcamera.activity;

import meltavik.best.libcamera.Border.Resource.FrameBorderManager;

import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.filter.gpu.adjust.AdjustFilter;
import org.galmerix.lib.filter.gpu.core.BaseCameraFilter;
import org.galmerix.lib.filter.gpu.father.GPUFilterGroup;

/**
 * 创建滤镜
 *
 */

class FilterChainUpdater implements Runnable {
    final TemplateCameraActivity activity;

    FilterChainUpdater(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public void run() {
        // filterList is cleared and a new group is built over it, so no filters from the previous
        // chain carry over.
        activity.filterList.clear();
        activity.filterGroup = new GPUFilterGroup(activity.filterList);

        // The base filter is created once and reused on later rebuilds.
        if (activity.baseFilter == null) {
            activity.baseFilter = new BaseCameraFilter();
        }
        activity.filterGroup.addFilter(activity.baseFilter);
        // The extra stage is added only when an extra filter exists. If it is disabled, a fresh
        // AdjustFilter at intensity 0.5 takes its place.
        if (activity.extraFilter != null) {
            if (activity.extraFilterEnabled) {
                activity.filterGroup.addFilter(activity.extraFilter);
            } else {
                AdjustFilter s = new AdjustFilter();
                s.setIntensity(0.5f);
                activity.filterGroup.addFilter(s);
            }
        }
        // An overlay filter takes precedence over fisheye, mirror and shape; any of those set at
        // the same time are ignored.
        if (activity.overlayFilter != null) {
            activity.filterGroup.addFilter(activity.overlayFilter);
            activity.filterGroup.addFilter(activity.styleFilter);
        } else {
            if (activity.frameShape == FrameBorderManager.FrameShape.FISHEYE && activity.styleFilter != null
                    && activity.fisheyeFilter != null) {
                // For the VIVIEN and AUDREY styles, the fisheye distortion runs before the style.
                // For every other style, the style runs first.
                if (activity.styleFilterType == GPUFilterType.VIVIEN ||
                        activity.styleFilterType == GPUFilterType.AUDREY) {
                    activity.filterGroup.addFilter(activity.fisheyeFilter);
                    activity.filterGroup.addFilter(activity.styleFilter);
                } else {
                    activity.filterGroup.addFilter(activity.styleFilter);
                    activity.filterGroup.addFilter(activity.fisheyeFilter);
                }
            } else {
                if (activity.mirrorFilter != null) {
                    activity.filterGroup.addFilter(activity.mirrorFilter);
                    activity.filterGroup.addFilter(activity.styleFilter);
                } else if(activity.shapeFilter != null) {
                    activity.filterGroup.addFilter(activity.shapeFilter);
                    activity.filterGroup.addFilter(activity.styleFilter);
                }
            }
        }

        activity.gpuView.setFilter(activity.filterGroup);
        // Blocks whichever thread runs this for half a second after the filter is set.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

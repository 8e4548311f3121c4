/*
 * Applies a picked preset only when the curve view exists and the resource is a CurvePresetRes.
 * The curve view takes the preset first, then the filter through applyPreset, and finally the bar
 * records the position.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import org.galmerix.lib.resource.BMWBRes;

class ResourceSelectListener implements ThumbAdapter.ThumbSelectListener {
    final CurveAdjustBar bar;

    ResourceSelectListener(CurveAdjustBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResourceSelected(int pos, BMWBRes resource) {
        if ((bar.curveView != null) && (resource instanceof CurvePresetRes)) {
            CurvePresetRes presetRes = (CurvePresetRes) resource;
            bar.curveView.setPreset(presetRes);
            bar.applyPreset(presetRes);
            bar.selectedIndex=pos;
        }
    }
}

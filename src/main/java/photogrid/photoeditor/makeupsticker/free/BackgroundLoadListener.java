/*
 * Applies a chosen image background to the free collage view, records it on the activity and
 * switches blur off. Both the background and the foreground image use BG_11 when the activity's
 * scale type is BG_11, and BG_54 for any other scale type.
 */
package photogrid.photoeditor.makeupsticker.free;

import com.prinoto.libfreecollage.background.BgImageRes;
import com.prinoto.libfreecollage.view.FreeView;
import com.prinoto.libfreecollage.view.ViewBgImageBg;

class BackgroundLoadListener implements ViewBgImageBg.OnImageBgSelectedListener  {
    final TemplateFreeCollageActivityNew activity;
    BackgroundLoadListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onImageBgSelected(BgImageRes item) {
        activity.currentBackground = item;
        activity.useBlur = false;

        if (activity.bgScaleType == FreeView.BgScaleType.BG_11) {
            activity.freeView.setBackground(item, FreeView.BgScaleType.BG_11);
        } else {
            activity.freeView.setBackground(item, FreeView.BgScaleType.BG_54);
        }

        // setFgImage is called for every selection; when the foreground path is null or empty it
        // gets BG_NOFG instead of the scale type.
        if (item.getFgImagePath() != null && !"".equals(item.getFgImagePath())) {
            if (activity.bgScaleType == FreeView.BgScaleType.BG_11) {
                activity.freeView.setFgImage(item, activity.canvasWidth, activity.canvasHeight, FreeView.BgScaleType.BG_11);
            } else {
                activity.freeView.setFgImage(item, activity.canvasWidth, activity.canvasHeight, FreeView.BgScaleType.BG_54);
            }
        } else {
            activity.freeView.setFgImage(item, activity.canvasWidth, activity.canvasHeight, FreeView.BgScaleType.BG_NOFG);
        }
    }
}

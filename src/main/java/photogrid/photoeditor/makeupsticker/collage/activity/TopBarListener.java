/*
 * Listens to the template top bar and starts sharing through the activity's shareCollage when the
 * share action is tapped; every other top-bar type is ignored.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import photogrid.photoeditor.bcollage.widget.collage.TemplateTopBar;
import photogrid.photoeditor.bcollage.widget.collage.TemplateTopBar.TemplateTopBarType;

class TopBarListener implements TemplateTopBar.TemplateTopBarListener {
    final TemplateCollageNewActivity activity;

    TopBarListener(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public void onTopBarAction(TemplateTopBarType type) {
        if (type == TemplateTopBarType.TOP_SHARE)
            activity.shareCollage();
    }
}

/*
 * Finishes the collage when the top bar reports TOP_SHARE; every other action type is ignored
 * here.
 */
package photogrid.photoeditor.makeupsticker.free;

import photogrid.photoeditor.bcollage.widget.collage.TemplateTopBar;

class TopBarActionListener implements TemplateTopBar.TemplateTopBarListener {
    final TemplateFreeCollageActivityNew activity;

    TopBarActionListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onTopBarAction(TemplateTopBar.TemplateTopBarType type) {
        if(type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
            activity.finishCollage();
        }
    }
}

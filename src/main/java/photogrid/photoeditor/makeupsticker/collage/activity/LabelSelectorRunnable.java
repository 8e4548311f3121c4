package photogrid.photoeditor.makeupsticker.collage.activity;

import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateBottomBar;

/** Clears the selector state of the label item in the bottom bar. */
class LabelSelectorRunnable implements Runnable {
    LabelSelectorRunnable(TemplateCollageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Exceptions are printed rather than thrown out of the posted runnable.
        try {
            activity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final TemplateCollageNewActivity activity;
}

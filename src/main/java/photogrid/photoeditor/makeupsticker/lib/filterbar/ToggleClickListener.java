/*
 * Click handler that toggles an ExpandableLayout: a visible content view is collapsed and any
 * other state is expanded. The listener is told first, through onCollapsed or onSelected.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.os.Handler;
import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final ExpandableLayout layout;

    ToggleClickListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View view) {
        if (!layout.clickLocked) {
            if (layout.contentView.getVisibility() == View.VISIBLE) {
                // collapse
                if (null != layout.expandListener) layout.expandListener.onCollapsed();
                layout.collapse(layout.contentView);
            } else {
                if (null != layout.expandListener) layout.expandListener.onSelected();
                layout.expand(layout.contentView);
            }

            // Further clicks are ignored until ClearFlagTask runs after animationDuration, so a
            // quick second tap cannot start an animation midway.
            layout.clickLocked = true;
            new Handler().postDelayed(new ClearFlagTask(this), layout.animationDuration);
        }
    }
}

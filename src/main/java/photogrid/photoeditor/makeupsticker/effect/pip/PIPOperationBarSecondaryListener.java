/*
 * Forwards filter picks from the filter toolbar to the operation bar's listener as
 * onFilterChanged, the only difference from the primary listener; picks are dropped while no
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import org.galmerix.lib.resource.BMWBRes;

class PIPOperationBarSecondaryListener implements PIPFilterView.OnFilterToolBarListener {
    final PIPOperationBar operationBar;

    PIPOperationBarSecondaryListener(PIPOperationBar bar) {
        this.operationBar = bar;
    }

    @Override
    public void onFilterSelected(BMWBRes resource, int tab, int cat, String filter) {
        // Listener is read on each call, so one set later still gets later picks.
        if (operationBar.listener != null) {
            operationBar.listener.onFilterChanged(resource, tab, cat, filter);
        }
    }
}

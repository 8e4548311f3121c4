/*
 * A HorGroupView listener that holds the HorScrollGroupViewParent that created it. The listener
 * interface declares no methods.
 */
package photogrid.photoeditor.makeupsticker.lib.group;

class ScrollParentListener implements HorGroupView.HorGroupViewListener {
    final HorScrollGroupViewParent parent;

    ScrollParentListener(HorScrollGroupViewParent scrollGroupViewParent) {
        this.parent = scrollGroupViewParent;
    }
}

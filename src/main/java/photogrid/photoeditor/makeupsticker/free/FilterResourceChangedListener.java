package photogrid.photoeditor.makeupsticker.free;

/**
 * The filter-all panel's listener under the name the activity uses; see FreeFilterSelectListener.
 */
class FilterResourceChangedListener extends FreeFilterSelectListener {
    FilterResourceChangedListener(TemplateFreeCollageActivityNew activity) {
        super(activity);
    }
}

package photogrid.photoeditor.makeupsticker.free;

/**
 * The background panel's listener under the name the activity uses; see BackgroundLoadListener.
 */
class FreeImageBgListener extends BackgroundLoadListener {
    FreeImageBgListener(TemplateFreeCollageActivityNew activity) {
        super(activity);
    }
}

package photogrid.photoeditor.makeupsticker.free;

/**
 * The saved collage's listener under the name finishCollage uses; see BitmapReadyListener.
 */
class CollageSaveListener extends BitmapReadyListener {
    CollageSaveListener(TemplateFreeCollageActivityNew activity) {
        super(activity);
    }
}

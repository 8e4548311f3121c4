package photogrid.photoeditor.makeupsticker.mag;

/**
 * The photo picker's item listener under the name ThemePhotoSelectView uses; see
 * PhotoSelectListener2.
 */
class PhotoItemSelectListener extends PhotoSelectListener2 {
    PhotoItemSelectListener(ThemePhotoSelectView view) {
        super(view);
    }
}

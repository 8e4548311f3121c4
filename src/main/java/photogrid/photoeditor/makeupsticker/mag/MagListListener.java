package photogrid.photoeditor.makeupsticker.mag;

/**
 * The template list listener under the name ThemeActivity uses; see ThemeMagListListener.
 */
class MagListListener extends ThemeMagListListener {
    MagListListener(ThemeActivity activity) {
        super(activity);
    }
}

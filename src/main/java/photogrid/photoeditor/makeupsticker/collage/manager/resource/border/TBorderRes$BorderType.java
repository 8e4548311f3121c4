package photogrid.photoeditor.makeupsticker.collage.manager.resource.border;

/**
 * Border kinds: a plain image or a nine-type border.
 */
public enum TBorderRes$BorderType {
    IMAGE,
    NINE
}

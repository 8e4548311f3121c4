package photogrid.photoeditor.makeupsticker.collage.manager.resource.border;

/**
 * Border resource of the collage: its kinds and line drawing modes.
 */
public class TBorderRes {

    /**
     * Border kinds: a plain image or a nine-type border.
     */
    public enum BorderType {
        IMAGE,
        NINE
    }

    /**
     * How border lines are drawn: scaled or tiled.
     */
    public enum LineDrawMode {
        SCALE,
        TILE
    }
}

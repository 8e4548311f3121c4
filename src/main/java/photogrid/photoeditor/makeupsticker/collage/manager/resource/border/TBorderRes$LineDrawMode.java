package photogrid.photoeditor.makeupsticker.collage.manager.resource.border;

/**
 * How border lines are drawn: scaled or tiled.
 */
public enum TBorderRes$LineDrawMode {
    SCALE,
    TILE
}

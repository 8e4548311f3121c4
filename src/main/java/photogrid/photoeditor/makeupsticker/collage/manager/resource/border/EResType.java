/*
 * Enum with two values, ASSET and RES, tagging a resource's kind.
 */
package photogrid.photoeditor.makeupsticker.collage.manager.resource.border;

public enum EResType {
    ASSET,
    RES
}

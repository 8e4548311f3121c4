/*
 * The two source kinds a resource can use: bundled assets or app resources.
 */
package photogrid.photoeditor.makeupsticker.square.border;

public enum EResType {
    ASSET,
    RES
}

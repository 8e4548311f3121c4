/*
 * Package-private class with only an empty constructor and no state or behavior.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

class StickerPlaceholder {
    StickerPlaceholder() {
    }
}

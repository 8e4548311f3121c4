/*
 * Empty package-private class with no fields or methods.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

class StickerPlaceholder {
}

/*
 * Empty package-private class with no fields or methods.
 */
package photogrid.photoeditor.libsticker.sticker2;

class PlaceholderFallback {
}

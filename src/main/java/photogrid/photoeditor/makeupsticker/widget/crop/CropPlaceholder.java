/*
 * Declares an empty package-private class with no members.
 */
package photogrid.photoeditor.makeupsticker.widget.crop;

class CropPlaceholder {
}

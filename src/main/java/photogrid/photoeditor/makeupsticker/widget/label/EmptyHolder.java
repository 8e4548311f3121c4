/*
 * Declares an empty package-private class with no fields or methods.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

class EmptyHolder {
}

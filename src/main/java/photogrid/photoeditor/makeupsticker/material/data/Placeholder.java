/*
 * Declares an empty package-private class with no fields or methods.
 */
package photogrid.photoeditor.makeupsticker.material.data;

class Placeholder {
}

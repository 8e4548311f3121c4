/*
 * Package-private class with only an empty constructor; it holds nothing.
 */
package photogrid.photoeditor.makeupsticker.widget;

class EmptyBorderStub {
    EmptyBorderStub() {
    }
}

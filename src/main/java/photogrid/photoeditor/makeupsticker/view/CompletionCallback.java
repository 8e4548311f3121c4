/*
 * Completion notice; BitmapUpdateCallback calls onDone once the picture is on screen.
 */
package photogrid.photoeditor.makeupsticker.view;

public interface CompletionCallback {
    void onDone();

    void onFailed(final String reason);
}

/*
 * Common base for entries in the background picker: it carries a title, a numeric id that
 * BackgroundManager assigns, and a header flag, while subclasses decide how the thumbnail and the
 * full background are loaded into a view.
 */
package photogrid.photoeditor.makeupsticker.background.item;

import android.graphics.Bitmap;
import android.view.View;

public abstract class BackgroundItem {

    private String title;

    // -1 until an id has been assigned
    private int uniqueId = -1;
    /**
     * BackgroundManager sets this on the heads of the Cartoon, Memphis, Fresh, Emoji and Lovely
     * groups.
     */
    private boolean header = false;

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public abstract void loadIcon(View targetView, int reqSize, int reqScale, Bitmap sourceBitmap);

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHeader() {
        return header;
    }

    public abstract void loadBackground(View targetView, int reqSize, int reqScale,
                                        Bitmap sourceBitmap);

}
